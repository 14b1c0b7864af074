/*
 * Binding base for a list item, holding the item's model and the listener its click is forwarded
 * to.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.AspectModel;

import ads.callback.AdResultListener;

public abstract class ItemBinding extends ViewDataBinding {
  public AspectModel itemState;

  public AdResultListener actionHandler;

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
