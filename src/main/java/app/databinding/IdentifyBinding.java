/*
 * Binding base for a message section that shows a no-internet or timeout notice. It holds the root
 * layout, two text views and two bindable variables: a view model and a search state. Concrete
 * subclasses implement setNetworkState and setViewModel, which store a variable and schedule a
 * rebind so the texts follow the state.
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

import app.identify.coroutines.SearchState;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

public abstract class IdentifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlInternet;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView contentText;

  @Bindable
  public IdentifyViewModel viewModel;

  @Bindable
  public SearchState networkState;

  /**
   * The image view argument is accepted but kept in no field, so only the layout and the two texts
   * are reachable through this class.
   */
  public IdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView ivNoInternet, TextView tvLabelNoInternet,
      TextView tvContentNoInternet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlInternet = rootLayout;
    this.labelText = tvLabelNoInternet;
    this.contentText = tvContentNoInternet;
  }

  public abstract void setNetworkState(@Nullable SearchState networkState);

  public abstract void setViewModel(@Nullable IdentifyViewModel viewModel);
}
