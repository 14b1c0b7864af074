/*
 * Binds a video layout that has a ConstraintLayout root, a VideoView and a placeholder view. The
 * last two are untagged and are located through sViewsWithIds. executeBindings updates no views;
 * it only clears the pending bits, so hasPendingBindings reports false after a pass. setVariable
 * accepts id 7 and hands it to setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

public class PreviewVideoBinding extends ScanVideoBinding {

    /**
     * video_view goes to slot 1 and v_placeholder to slot 2, matching the casts in the
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.v_placeholder, 2);
    }

    public long dirtyFlags = -1L;

    public PreviewVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the tagged root and slots 1 and 2 come from the id map, giving 3 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PreviewVideoBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The slots go in a different order than in the id map: slot 2 is the placeholder and slot
        // 1 is the VideoView.
        super(
            bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[2],
            (VideoView) bindings[1]
        );

        // Only the root carried a binding tag, so it is the only one cleared.
        this.ctlSearching.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, which keeps hasPendingBindings true until executeBindings
            // runs.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 7 is the view model; any other id returns false.
        if (7 == variableId) {
            this.setViewModel((IdentifyViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IdentifyViewModel viewModel) {

    }
}
