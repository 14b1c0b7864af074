/*
 * Binds the scan result panel to a ResultModel (scanState) and an IdentifyViewModel. The title and
 * subtitle come from scanState's name and fullDesc, and the icon comes from the view model's image
 * uri, loaded with loadRoundedImage. Three buttons are wired to close, retry and submit.
 * setScanState sets bit 1, setViewModel sets bit 2 and invalidateAll sets bit 4, and each requests
 * a rebind. executeBindings clears the bits, then updates the text under mask 5, the icon under
 * mask 6 and the listeners under bit 4. Close and retry call the view model directly; submit
 * launches IdentifyDetailJob in the view model's scope with the current scanState.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;
import com.baseandroid.baselibrary.widgets.AlphaImageView;
import com.baseandroid.baselibrary.widgets.AlphaTextView;
import com.baseandroid.baselibrary.widgets.RippleImageView;

import app.data.model.ResultModel;
import ui.edit.listener.ClickListener;
import app.ext.ImageExtKt;
import app.identify.coroutines.IdentifyDetailJobKt;
import common.ui.BindingAdapters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class ScanResultBinding extends ScanFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Places the eleven untagged views in slots 7 to 17 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.v_background, 8);
        sViewsWithIds.put(R.id.iv_panel_touch, 9);
        sViewsWithIds.put(R.id.iv_collapse, 10);
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.tv_label_result, 12);
        sViewsWithIds.put(R.id.rv_results, 13);
        sViewsWithIds.put(R.id.tv_label_species, 14);
        sViewsWithIds.put(R.id.tv_colon, 15);
        sViewsWithIds.put(R.id.tv_stone, 16);
        sViewsWithIds.put(R.id.tv_label_description, 17);
    }

    /**
     * Id 3: the action text's click launches the detail job.
     */
    public final View.OnClickListener mCallbackSubmit;
    /**
     * Id 2: the right icon's click calls onEditImage.
     */
    public final View.OnClickListener mCallbackRetry;
    /**
     * Id 1: the left icon's click calls onCancel.
     */
    public final View.OnClickListener mCallbackClose;
    /**
     * Bit 1 means scanState changed, bit 2 means viewModel changed, and bit 4 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public ScanResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 6 hold the tagged views and 7 to 17 come from the id map, so the array needs
        // 18 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ScanResultBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(
            bindingComponent, root, 0, (Guideline) bindings[7], (AlphaImageView) bindings[1],
            (RippleImageView) bindings[10], (AlphaImageView) bindings[2],
            (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[9],
            (LinearLayout) bindings[11], (MotionLayout) bindings[0], (RecyclerView) bindings[13],
            (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[6],
            (AlphaTextView) bindings[4], (TextView) bindings[17], (TextView) bindings[12],
            (TextView) bindings[14], (TextView) bindings[16], (View) bindings[8]
        );

        // Only the seven tagged views, slots 0 to 6, had binding tags to clear.
        this.leftIconButton.setTag(null);
        this.rightIconButton.setTag(null);
        this.iconView.setTag(null);
        this.motionLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        mCallbackSubmit = new ClickListener(this, 3);
        mCallbackRetry = new ClickListener(this, 2);
        mCallbackClose = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClickAction(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                IdentifyViewModel viewModel = this.viewModel;
                // Close and retry do nothing while no view model is set.
                if (viewModel != null)
                    viewModel.onCancel();
                break;
            }
            case 2: {
                IdentifyViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null)
                    viewModel1.onEditImage();
                break;
            }
            case 3: {
                // scanState is read at click time and passed on even when null; only a null view
                // model skips the launch.
                final ResultModel scanState = this.scanState;
                final IdentifyViewModel viewModel2 = this.viewModel;
                boolean viewModelNotNull = false;

                if (viewModel2 != null)
                    viewModelNotNull = true;

                if (viewModelNotNull)
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> IdentifyDetailJobKt.IdentifyDetailJob(viewModel2, scanState, continuation));

                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the bits under the lock, so a setter that runs during binding keeps its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ResultModel scanState = this.scanState;
        // These stay null when their source is missing, so the text views are cleared and the icon
        // takes the null-uri branch below.
        String viewModelImageUri = null;
        String title = null;
        String subtitle = null;

        final IdentifyViewModel viewModel = this.viewModel;

        // Mask 5 covers a scanState change (1) or a full rebind (4).
        if ((dirtyFlags & 5L) != 0) {
            if (scanState != null) {
                // read scanState.fullDesc
                subtitle = scanState.fullDesc;
                // read scanState.name
                title = scanState.name;
            }
        }
        // Mask 6 covers a viewModel change (2) or a full rebind (4).
        if ((dirtyFlags & 6L) != 0) {
            if (viewModel != null) {
                // read viewModel.imageUri
                viewModelImageUri = viewModel.getImageUri();
            }
        }

        if ((dirtyFlags & 4L) != 0) {
            BindingAdapters.setOnClick(this.leftIconButton, this.mCallbackClose);
            BindingAdapters.setOnClick(this.rightIconButton, this.mCallbackRetry);
            BindingAdapters.setOnClick(this.actionText, this.mCallbackSubmit);
        }
        if ((dirtyFlags & 6L) != 0) {
            final ImageView view = this.iconView;

            // The dimension is truncated to whole pixels before being passed to loadRoundedImage
            // as its size argument.
            final int size = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);

            final Object image;
            final int errorResId;
            final int defaultsMask;

            // without an image uri the error drawable itself is shown
            if (viewModelImageUri == null) {
                // Example: a null uri loads ic_result_error itself with 0 as the error resource; a
                // uri string is loaded as a parsed Uri with ic_result_error as the error resource.
                image = R.drawable.ic_result_error;
                defaultsMask = 12;
                errorResId = 0;
            } else {
                image = Uri.parse(viewModelImageUri);
                defaultsMask = 4;
                errorResId = R.drawable.ic_result_error;
            }

            ImageExtKt.loadRoundedImage(view, image, size, 0, errorResId);
        }
        // The text views update only for a scanState change or a full rebind, so setting only the
        // view model leaves them as they are.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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
            // Replaces any pending bits with 4, which passes masks 5 and 6, so a full rebind
            // refreshes the text, the icon and the listeners.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 5 is scanState and id 7 is the view model; any other id returns false.
        if (5 == variableId) {
            setScanState((ResultModel) variable);
        }
        else if (7 == variableId) {
            setViewModel((IdentifyViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setScanState(@Nullable ResultModel scanState) {
        this.scanState = scanState;

        synchronized (this) {
            // Bit 1 passes mask 5 only, so the next pass rewrites the text but not the icon.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable IdentifyViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 2 passes mask 6 only, so the next pass reloads the icon but not the text.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
