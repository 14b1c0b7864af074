/*
 * Binding base for the scan screen. It exposes the icon buttons, motion layout, result list and
 * texts. It declares setters for the view model and the current scan result, which a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;
import com.baseandroid.baselibrary.widgets.AlphaImageView;
import com.baseandroid.baselibrary.widgets.AlphaTextView;
import com.baseandroid.baselibrary.widgets.RippleImageView;

import app.data.model.ResultModel;

public abstract class ScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AlphaImageView leftIconButton;

  @NonNull
  public final AlphaImageView rightIconButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AlphaTextView actionText;

  @Bindable
  public IdentifyViewModel viewModel;

  @Bindable
  public ResultModel scanState;

  /**
   * Only eight of the eighteen views passed in are stored as fields: the buttons, icon, motion
   * layout, list and three texts. The other ten get no field here.
   */
  public ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AlphaImageView leftIconButton, RippleImageView clResultItem,
      AlphaImageView rightIconButton, AppCompatImageView iconView, AppCompatImageView iconPlus,
      LinearLayout llResultLabel, MotionLayout motionLayout, RecyclerView resultList, TextView titleHeader,
      TextView titleText, TextView subtitleText, AlphaTextView actionText, TextView btnCancel,
      TextView btnCreateTable, TextView tvPublicDate, TextView mTextView, View tableDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIconButton = leftIconButton;
    this.rightIconButton = rightIconButton;
    this.iconView = iconView;
    this.motionLayout = motionLayout;
    this.resultList = resultList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable IdentifyViewModel viewModel);

  public abstract void setScanState(@Nullable ResultModel scanState);
}
