/*
 * Binding base for a result item with two images, a title and a subtitle, plus two bindable
 * variables: the item's bucket model and its event listener. The class declares no setters, and
 * assigning these public fields directly schedules no rebind here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.data.model.BucketModel;

import ads.callback.AdEventListener;

public abstract class ResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public AdEventListener resultActionHandler;

  @Bindable
  public BucketModel resultState;

  public ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView primaryImage, AppCompatImageView secondaryImage, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
