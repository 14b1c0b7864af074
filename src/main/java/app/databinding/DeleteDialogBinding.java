/*
 * Abstract base for the delete dialog binding. It holds the title, cancel and confirm views plus
 * the bound DeleteViewModel; a subclass such as DeleteConfirmBinding passes in the views from its
 * bindings array and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.delete.DeleteViewModel;
import com.baseandroid.baselibrary.widgets.AlphaTextView;

public abstract class DeleteDialogBinding extends ViewDataBinding {

    public final TextView titleView;

    public final AlphaTextView cancelButton;

    public final AlphaTextView confirmButton;

    /**
     * Read by DeleteConfirmBinding when binding and on each click; while it is null, the title is
     * not set and the clicks do nothing.
     */
    @Nullable
    public DeleteViewModel viewModel;

    public DeleteDialogBinding(
        Object bindingComponent, View root, int localFieldCount, TextView titleView,
        AlphaTextView cancelButton, AlphaTextView confirmButton, TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable DeleteViewModel deleteViewModel);
}
