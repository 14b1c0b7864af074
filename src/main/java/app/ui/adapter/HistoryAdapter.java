/*
 * Shows StoneModel entries in a RecyclerView, using each entry's viewType (a layout id) to choose
 * between a header row and a swipeable history row. Each row is data-bound to its entry and to the
 * shared listener. Swipeable rows register with one SwipeStateManager keyed by the entry's id, so
 * their open or closed state follows the model's opened flag when views are recycled.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.R;
import app.base.AbstractBase;
import app.widget.swipe.StateChangeListener;
import com.base.library.widgets.swipe.SwipeStateManager;
import com.baseandroid.baselibrary.widgets.swipe_reveal.SwipeRevealLayout;
import app.data.model.StoneModel;
import app.databinding.SelectableItemBinding;
import app.databinding.SwipeRevealItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends ListAdapter {

    @Override
    public int getItemViewType(int position) {
        // Returns a layout id, not a small index, and onCreateViewHolder switches on the same ids.
        return ((StoneModel) getItem(position)).viewType;
    }

    /**
     * Callbacks for row clicks, deletions and swipe changes. The adapter only hands the instance
     * to each row's binding.
     */
    public interface HistoryItemListener {
        void onItemClick(StoneModel item);

        void onItemDelete(StoneModel item);

        void onSwipeStateChange(boolean opened, StoneModel item);
    }

    public final LayoutInflater inflater;
    /**
     * May be null until assigned. Rows get the value current at bind time and keep it until they
     * are rebound.
     */
    public HistoryItemListener listener;

    public final SwipeStateManager swipeStates;

    public HistoryAdapter(DiffUtil.ItemCallback<StoneModel> diffCallback, LayoutInflater inflater) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflater = inflater;
        swipeStates = new SwipeStateManager();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HistoryViewHolder<?> viewHolder = (HistoryViewHolder<?>) holder;
        StoneModel item = (StoneModel) getItem(position);
        // Only item_history rows get swipe handling, and only when the holder has a swipe layout.
        // Header rows go straight to data binding.
        if ((((StoneModel) getItem(position)).viewType == R.layout.item_history) && (viewHolder.swipeLayout != null)) {
            // Attach the swipe layout to this id and restore its saved state
            swipeStates.bind(viewHolder.swipeLayout, String.valueOf(item.id));
            // The state for this id is reset and then set from item.opened, so the model flag
            // decides whether a reused view appears open.
            swipeStates.resetState(String.valueOf(item.id));
            if (item.opened) {
                swipeStates.setOpened(true, new String[]{String.valueOf(item.id)});
            } else swipeStates.setOpened(false, new String[]{String.valueOf(item.id)});
        }

        Intrinsics.checkNotNullExpressionValue(item, "item");
        Intrinsics.checkNotNullParameter(item, "data");
        // executePendingBindings applies the new variables immediately, so a recycled row does not
        // briefly show the previous entry's data.
        ViewDataBinding binding = viewHolder.binding;
        binding.setVariable(2, item);
        binding.setVariable(3, listener);
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HistoryViewHolder<?> historyViewHolder;
        switch (viewType) {
            case R.layout.item_header_history:
                historyViewHolder = new HistoryViewHolder<>(SelectableItemBinding.inflate(inflater, parent, false));
                break;
            case R.layout.item_history:
                historyViewHolder = new HistoryViewHolder<>(SwipeRevealItemBinding.inflate(inflater, parent, false));
                break;
            default:
                // Any unknown view type falls back to the swipeable binding.
                historyViewHolder = new HistoryViewHolder<>(SwipeRevealItemBinding.inflate(inflater, parent, false));
                break;
        }
        return historyViewHolder;
    }

    public static final class HistoryViewHolder<T extends AbstractBase> extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;
        public final SwipeRevealLayout swipeLayout;

        public HistoryViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Only SwipeRevealItemBinding carries a swipe layout. Any other binding leaves it
            // null, which onBindViewHolder checks.
            swipeLayout = binding instanceof SwipeRevealItemBinding ? ((SwipeRevealItemBinding) binding)
                    .swipeLayout : null;
        }
    }
}
