/*
 * Abstract binding for the history screen. It keeps final references to the screen's buttons,
 * texts, layouts and list, plus two bindable variables, mShowEmpty and mViewModel, whose setters a
 * subclass implements. The subclass supplies every view by position in the constructor. Field
 * names often differ from parameter names; for example, navigationBar holds ctlNavigation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.ui.history.HistoryViewModel;
import com.baseandroid.baselibrary.widgets.AlphaTextView;
import com.baseandroid.baselibrary.widgets.RippleImageView;
import com.baseandroid.baselibrary.widgets.RippleTextView;

public abstract class FragmentHistoryBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;
    public final RecyclerView historyList;

    /**
     * Nullable; the subclass's executeBindings treats null as false when it picks visibilities.
     */
    public Boolean mShowEmpty;
    /**
     * Read at click time by the subclass's onClickAction; while it is null, clicks do nothing.
     */
    public HistoryViewModel mViewModel;
    public final ConstraintLayout navigationBar;
    public final AlphaTextView titleText;
    public final ConstraintLayout layoutOption;
    public final RippleImageView addButton;
    public final TextView emptyText;
    public final TextView historyTitle;
    public final ConstraintLayout layoutEmpty;
    public final RippleTextView emptyAction;
    public final RippleTextView clearButton;
    public final RippleTextView optionButton;

    public FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionBar, ConstraintLayout ctlNavigation, Guideline guideline
        , RippleImageView addButton, AppCompatImageView backButton, ConstraintLayout layoutEmpty
        , ConstraintLayout layoutOption, RecyclerView historyList, TextView tvContentEmpty
        , RippleTextView emptyAction, AlphaTextView tvHistory, AlphaTextView titleText
        , RippleTextView optionButton, TextView emptyText, RippleTextView clearButton, TextView historyTitle
        , View vSpaceLine, View vTextEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are matched to fields only by parameter position, so a caller passing them in a
        // different order puts views into the wrong fields, or fails at its own casts.
        this.navigationBar = ctlNavigation;
        this.addButton = addButton;
        this.backButton = backButton;
        this.layoutEmpty = layoutEmpty;
        this.layoutOption = layoutOption;
        this.historyList = historyList;
        this.emptyAction = emptyAction;
        this.titleText = titleText;
        this.optionButton = optionButton;
        this.emptyText = emptyText;
        this.clearButton = clearButton;
        this.historyTitle = historyTitle;
    }

    public abstract void setShowEmpty(Boolean showEmpty);
    public abstract void setViewModel(HistoryViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, which may be null.
     */
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }
}
