/*
 * Binds one history list row to a StoneModel and a HistoryAdapter.HistoryItemListener. setVariable
 * stores either value and flags it. executeBindings fills the icons, images and three texts when
 * the item changes or on a full invalidation, and wires three ClickListener callbacks only on a
 * full bind. Clicks come back through onClickAction, which reads the current item and handler at
 * that moment and calls the handler; for the row click it also passes the swipe layout's closed
 * state. With no handler, every click is a no-op.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ext.DateExtKt;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;

import app.data.model.StoneModel;
import ui.edit.listener.ClickListener;
import app.ui.adapter.HistoryAdapter;
import com.pribetix.develop.branetec.R;
import com.baseandroid.baselibrary.widgets.AlphaImageView;
import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

public class HistoryItemBinding extends SwipeRevealItemBinding implements ClickListener.ClickHandler {
    public final ConstraintLayout itemLayout;
    public final AppCompatImageView historyImage;
    public final AlphaImageView selectView;
    public final AlphaImageView thumbnailView;
    public final View.OnClickListener deleteClickCallback;
    public final View.OnClickListener itemClickCallback;
    public final View.OnClickListener selectClickCallback;
    /**
     * Bit 1 is the item, bit 2 the handler and bit 4 a full bind from invalidateAll; only bits 1
     * and 4 change views.
     */
    public long mDirtyFlags;

    public HistoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // The null id map means no slot of the 10 is looked up by view id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, null));
    }

    // Takes the views mapped once from the layout.
    private HistoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (SwipeRevealLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.thumbnailView = (AlphaImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.selectView = (AlphaImageView) bindings[2];
        this.selectView.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[3];
        this.itemLayout.setTag(null);
        this.historyImage = (AppCompatImageView) bindings[5];
        this.historyImage.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids pick the handler call in onClickAction: 3 for the row layout, 1 for the
        // thumbnail and 2 for the select view.
        this.itemClickCallback = new ClickListener(this, 3);
        this.selectClickCallback = new ClickListener(this, 1);
        this.deleteClickCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits 1 and 2 with 4; the next bind still does the item work,
            // because mask 5 includes bit 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the item and id 3 the handler; any other id returns false without touching the
        // flags.
        if (2 == variableId) {
            this.item = (StoneModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (3 != variableId) {
            return false;
        } else {
            this.handler = (HistoryAdapter.HistoryItemListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }

    @Override
    public void executeBindings() {
        int rightIconViewAndroidViewViewVISIBLEViewINVISIBLE;
        long dirtyFlags;
        boolean itemOpened = false;
        Drawable leftIconViewAndroidDrawableDECelectHistoryInvokeGetDrawable = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setVariable that runs during
            // binding schedule a fresh pass.
            this.mDirtyFlags = 0;
        }
        StoneModel item = this.item;
        String title = null;
        String itemDetail = null;
        String bindStoneDate = null;
        String bindHistoryUrlResult = null;
        String bindHistoryUrlPhoto = null;
        boolean bindPin = false;
        // Mask 5 is bit 1 or bit 4, so row content refreshes when the item changes or on a full
        // bind; a handler change alone skips it.
        if ((dirtyFlags & 5) != 0) {
            // With a null item every value keeps its default: null texts and images, the
            // unselected icon and INVISIBLE visibility.
            if (item != null) {
                title = item.name;
                itemDetail = item.detail;
                bindStoneDate = DateExtKt.formatDate(item.date, "hh:mm");
                bindHistoryUrlResult = item.urlResult;
                bindHistoryUrlPhoto = item.urlPhoto;
                bindPin = item.pinned;
                itemOpened = item.opened;
            }
            if ((dirtyFlags & 5) != 0) {
                if (bindPin) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (itemOpened) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // pinned picks the drawable: true gives ic_selected_history and false gives
            // ic_select_history. opened picks visibility: for example, opened false makes the icon
            // INVISIBLE, so it keeps its space.
            leftIconViewAndroidDrawableDECelectHistoryInvokeGetDrawable = AppCompatResources.getDrawable(this.leftIconView.getContext(), bindPin ? R.drawable.ic_selected_history : R.drawable.ic_select_history);
            rightIconViewAndroidViewViewVISIBLEViewINVISIBLE = itemOpened ? View.VISIBLE : View.INVISIBLE;
        } else {
            rightIconViewAndroidViewViewVISIBLEViewINVISIBLE = 0;
            bindHistoryUrlResult = null;
            bindHistoryUrlPhoto = null;
            bindStoneDate = null;
            itemDetail = null;
            title = null;
        }
        // Click listeners are attached only on a full bind; they read item and handler at click
        // time, so later changes need no rebinding.
        if ((4 & dirtyFlags) != 0) {
            BindingAdapters.setOnClick(this.thumbnailView, this.selectClickCallback);
            BindingAdapters.setOnClick(this.selectView, this.deleteClickCallback);
            BindingAdapters.setOnClick(this.itemLayout, this.itemClickCallback);
        }
        if ((5 & dirtyFlags) != 0) {
            this.leftIconView.setImageDrawable(leftIconViewAndroidDrawableDECelectHistoryInvokeGetDrawable);
            // leftIconView takes both the pin drawable and the opened visibility; rightIconView
            // only loads the result URL.
            this.leftIconView.setVisibility(rightIconViewAndroidViewViewVISIBLEViewINVISIBLE);
            ImageExtKt.loadImage(this.rightIconView, bindHistoryUrlResult);
            ImageExtKt.loadImage(this.historyImage, bindHistoryUrlPhoto);
            // titleView shows the date formatted with pattern "hh:mm", subtitleView shows the name
            // and detailView shows the detail text.
            TextViewBindingAdapter.setText(this.titleView, bindStoneDate);
            TextViewBindingAdapter.setText(this.subtitleView, title);
            TextViewBindingAdapter.setText(this.detailView, itemDetail);
        }
    }

    @Override
    public final void onClickAction(int i, View v) {
        StoneModel item;
        boolean selected = false;
        // thumbnailView (id 1) calls onItemDelete, selectView (id 2) calls onItemClick and
        // itemLayout (id 3) calls onSwipeStateChange; each passes the current item, which may be
        // null.
        switch (i) {
            case 1:
                item = this.item;
                HistoryAdapter.HistoryItemListener handler = this.handler;
                if (handler != null ? true : selected) {
                    handler.onItemDelete(item);
                    return;
                }
                return;
            case 2:
                item = this.item;
                HistoryAdapter.HistoryItemListener handler2 = this.handler;
                if (handler2 != null ? true : selected) {
                    handler2.onItemClick(item);
                    return;
                }
                return;
            case 3:
                StoneModel item2 = this.item;
                HistoryAdapter.HistoryItemListener handler3 = this.handler;
                if ((handler3 != null ? 1 : 0) != 0) {
                    SwipeRevealLayout swipeRevealLayout = this.swipeLayout;
                    if (swipeRevealLayout != null) {
                        // selected is true only when the layout is closed, so a tap on a closed
                        // row reports onSwipeStateChange(true, item); if there is no swipe layout,
                        // the call is skipped.
                        if (swipeRevealLayout.mState == SwipeRevealLayout.STATE_CLOSE) {
                            selected = true;
                        }
                        handler3.onSwipeStateChange(selected, item2);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
