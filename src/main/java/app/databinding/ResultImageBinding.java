/*
 * Binds a result cell to a BucketModel. It loads firstImage into primaryImage, shows
 * secondaryImage and a highlight background only when selected, sets the title to a count string
 * and sets the subtitle to the name. setVariable stores resultState (id 2, bit 1) or
 * resultActionHandler (id 3, bit 2) and requests a rebind. executeBindings copies the bucket
 * fields into locals and applies them when bit 1 or the full-rebind bit 4 is set. A click on the
 * root reaches onClickAction through ClickListener id 1, and onClickAction passes the current
 * bucket to onAdReady.
 */
package app.databinding;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pribetix.develop.branetec.R;

import ads.callback.AdEventListener;
import app.data.model.BucketModel;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;
import ui.edit.listener.ClickListener;

public class ResultImageBinding extends ResultBinding implements ClickListener.ClickHandler {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Attached to the root layout, so a tap anywhere on the cell counts as one click.
     */
    public final View.OnClickListener mCallbackDetail;
    /**
     * Bit 1 means resultState changed, bit 2 means the handler changed, and bit 4 means a full
     * rebind.
     */
    public long dirtyFlags = -1L;

    public ResultImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // All five views are tagged, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ResultImageBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The slots do not follow constructor order: 4 is the secondary image, 3 the title and 2
        // the subtitle.
        super(
            bindingComponent, root, 0, (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]
        );

        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        mCallbackDetail = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean result1IsEmpty;
        int secondaryVisibility;
        Uri result1FirstImage;
        String result1Name;
        int result1RTotal;

        final BucketModel result1V = this.resultState;

        // Mask 5 covers a resultState change (1) or a full rebind (4); the view updates below use
        // the same mask.
        if ((dirtyFlags & 5L) != 0) {
            boolean result1Selected;
            if (result1V != null) {
                // read result.selected
                result1Selected = result1V.selected;
                // read result.name
                result1Name = result1V.name;
                // read result.count
                result1RTotal = result1V.count;
                // read result.firstImage
                result1FirstImage = result1V.firstImage;
            } else {
                // With no bucket, the cell shows no image, a hidden secondary image, a count of 0
                // and the "0" subtitle.
                result1Name = null;
                result1FirstImage = null;
                result1Selected = false;
                result1RTotal = 0;
            }

            if ((dirtyFlags & 5L) != 0) {
                if (result1Selected) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // A selected bucket shows the secondary image; otherwise it is GONE and takes no
            // layout space.
            secondaryVisibility = result1Selected ? View.VISIBLE : View.GONE;

            // TextUtils.isEmpty is true for both null and "", so a missing name and a blank name
            // are handled alike.
            result1IsEmpty = TextUtils.isEmpty(result1Name);

            if ((dirtyFlags & 5L) != 0) {
                if (result1IsEmpty) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            // These defaults are never applied to views, because every view update below runs
            // under the same mask 5.
            result1Name = null;
            result1FirstImage = null;
            secondaryVisibility = 0;
            result1IsEmpty = false;
            result1RTotal = 0;
        }

        // Example: a null or empty name gives the subtitle "0"; a name "Beach" is shown as is.
        final String resultName = result1IsEmpty ? "0" : result1Name;

        if ((dirtyFlags & 5L) != 0) {
            ImageExtKt.loadImage(this.primaryImage, result1FirstImage);
            this.secondaryImage.setVisibility(secondaryVisibility);

            final View viewRoot = this.rootLayout;

            // With a null bucket the background is left as it was, neither cleared nor recolored.
            if (result1V != null) {
                if (!result1V.selected) {
                    viewRoot.setBackground(null);
                } else {
                    final Resources resources = viewRoot.getContext().getResources();

                    // Passing a null theme resolves the color without applying any theme
                    // attributes.
                    viewRoot.setBackgroundColor(resources.getColor(R.color.gallery, null));
                }
            }

            final TextView textView = this.titleText;

            // Example: a count of 0 or 1 picks text_image; a count of 5 picks text_images. Either
            // string is formatted with the count.
            final String titleText = textView.getContext().getString(
                    result1RTotal < 2 ? R.string.text_image : R.string.text_images, result1RTotal);
            textView.setText(titleText);
            TextViewBindingAdapter.setText(this.subtitleText, resultName);
        }
        // The callback object is final, so it is attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            BindingAdapters.setOnClick(this.rootLayout, this.mCallbackDetail);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 2 is the bucket; id 3 is the click handler; any other id returns false.
        if (2 == variableId) {
            this.resultState = (BucketModel) variable;

            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            this.resultActionHandler = (AdEventListener) variable;

            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClickAction(int sourceId, View view) {

        // Both values are read at click time; a null handler suppresses the call, but a null
        // bucket is still passed.
        final BucketModel resultState = this.resultState;
        final AdEventListener adEventListener = this.resultActionHandler;

        final boolean adEventListenerNotNull = adEventListener != null;

        if (adEventListenerNotNull)
            adEventListener.onAdReady(resultState);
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
            // The value 4 passes mask 5 too, so a full rebind refreshes every bucket-driven view
            // as well as the listener.
            dirtyFlags = 4L;
        }

        requestRebind();
    }
}
