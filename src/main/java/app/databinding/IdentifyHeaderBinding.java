/*
 * Binding base for a no-result section that keeps only its root layout and a bindable view model,
 * with setViewModel left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

public abstract class IdentifyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlNoResult;

  @Bindable
  public IdentifyViewModel viewModel;

  /**
   * Of the four views passed in, only the root layout is stored; the image and both text views get
   * no field.
   */
  public IdentifyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView ivNoInternet, TextView tvLabelNoInternet,
      TextView tvContentNoInternet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlNoResult = rootLayout;
  }

  public abstract void setViewModel(@Nullable IdentifyViewModel viewModel);
}
