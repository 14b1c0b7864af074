/*
 * Abstract binding base for a swipeable history row. It holds two icon views, a SwipeRevealLayout
 * and three text views passed in by the subclass constructor, plus the StoneModel item and
 * HistoryAdapter.HistoryItemListener handler set during binding. inflate inflates
 * R.layout.item_history through DataBindingUtil and returns the binding attached to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.R;

import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;

import app.data.model.StoneModel;
import app.ui.adapter.HistoryAdapter;

public abstract class SwipeRevealItemBinding extends ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;

    public final AppCompatImageView leftIconView;

    public final AppCompatImageView rightIconView;

    public final SwipeRevealLayout swipeLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    public StoneModel item;

    public HistoryAdapter.HistoryItemListener handler;

    public SwipeRevealItemBinding(
        Object bindingComponent, View root, int localFieldCount, AppCompatImageView leftIconView,
        AppCompatImageView rightIconView, SwipeRevealLayout swipeLayout, TextView titleView,
        TextView subtitleView, TextView detailView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.swipeLayout = swipeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public static SwipeRevealItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it, as a list adapter creating rows needs.
        return DataBindingUtil.inflate(inflater, R.layout.item_history, root, attachToRoot);
    }
}
