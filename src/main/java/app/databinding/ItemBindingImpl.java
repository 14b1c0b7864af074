/*
 * Binds one list row: a text view shows the item's name in a colour chosen by whether it is
 * selected, and a click hands the item to the action handler. setVariable stores a variable, marks
 * its dirty bit and requests a rebind. The later executeBindings snapshots and clears the bits and
 * updates only what they cover. The click listener is created once and installed only on a
 * full-invalidate pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.baseandroid.baselibrary.widgets.RippleTextView;

import common.helper.binding.BindingHelpers;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;

import app.data.model.AspectModel;

import ads.callback.AdResultListener;

public class ItemBindingImpl extends ItemBinding implements ClickListener.ClickHandler {

  @NonNull
  public final RippleTextView itemText;

  @NonNull
  public final View.OnClickListener itemClickListener;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before any
   * binding runs; every read and write happens under synchronized(this).
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects a single view, the tagged text view at index 0, with no includes and no
    // id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemText = (RippleTextView) bindings[0];
    this.itemText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created with source id 1; onClickAction does not read the id, since this row has only one
    // clickable view.
    this.itemClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-invalidate bit: it makes executeBindings install the click listener and,
      // through the 0x5 mask, redraw the text as well.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 2 sets itemState (bit 0x1) and id 3 sets actionHandler (bit 0x2); any other id returns
    // false. Bit 0x2 is tested nowhere in executeBindings, because the handler is read only at
    // click time.
    boolean variableSet = true;
    if (2 == variableId) {
      this.itemState = (AspectModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
    } else if (3 == variableId) {
      this.actionHandler = (AdResultListener) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking the snapshot and clearing under the lock means a setter that runs during binding
      // leaves fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AspectModel itemState = this.itemState;
    int itemTextColor = 0;
    String itemStateName = null;
    boolean itemStateSelected = false;

    // 0x5 means itemState changed or a full invalidate. A null itemState leaves the name null and
    // selected false, so the text is cleared and drawn in black_alpha_90. Example: selected true
    // gives cornflower_blue.
    if ((dirtyFlags & 0x5L) != 0) {
      if (itemState != null) {
        itemStateName = itemState.name;
        itemStateSelected = itemState.selected;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (itemStateSelected) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      int flagItemSelectedCornflowerBlueBlackAlpha90 = itemStateSelected ?
          R.color.cornflower_blue :
          R.color.black_alpha_90;
      itemTextColor = this.itemText.getContext().getColor(flagItemSelectedCornflowerBlueBlackAlpha90);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.setOnClick(this.itemText, this.itemClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BindingHelpers.setText(this.itemText, itemStateName);
      this.itemText.setTextColor(itemTextColor);
    }
  }

  /**
   * Reads both fields at click time, so the latest model and handler are used. With no handler the
   * click does nothing, while a null itemState is still passed on.
   */
  @Override
  public final void onClickAction(int sourceId , View callbackArg_0) {
    // itemState
    AspectModel itemState = this.itemState;
    // actionHandler
    AdResultListener actionHandler = this.actionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;

    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {
      actionHandler.onItemClick(itemState);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): itemState
        flag 1 (0x2L): actionHandler
    flag mapping end*/
}
