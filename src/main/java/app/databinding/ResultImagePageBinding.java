/*
 * Binds one result image item. It loads the model's url into the image, or the error drawable when
 * there is no url, and reports a tap anywhere on the item to the presenter's onSuccess with the
 * current model. Variables are set through setVariable, which marks a dirty bit; executeBindings
 * then applies only the parts whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribetix.develop.branetec.R;
import ui.edit.listener.ClickListener;
import ads.callback.ItemResultListener;
import app.data.model.UrlPhotoModel;

import androidx.databinding.DataBindingComponent;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;

public class ResultImagePageBinding extends ResultImageBaseBinding implements ClickListener.ClickHandler {

    // views
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView resultImage;
    public final View.OnClickListener mCallback46;
    /**
     * 0x1 result changed, 0x2 presenter changed, 0x4 full rebind; the -1 start value is replaced
     * with 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ResultImagePageBinding(DataBindingComponent bindingComponent, View root) {
        // Both slots come from the layout's binding tags, since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ResultImagePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.resultImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback46 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The source number is ignored because only one listener exists. The current result, which may
     * be null, is passed to onSuccess, and a tap with no presenter is dropped.
     */
    @Override
    public final void onClickAction(int sourceId, android.view.View view) {
        UrlPhotoModel urlPhotoModel = result;
        ItemResultListener itemResultListener = presenter;

        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (itemResultListener) != (null);

        if (presenterJavaLangObjectNull) {
            itemResultListener.onSuccess(urlPhotoModel);
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultResultUrl = null;
        UrlPhotoModel result = this.result;

        // Example: after invalidateAll only 0x4 is set, 0x4 & 0x5 is 4, and result is still null,
        // so the url stays null and the error drawable is loaded.
        if ((dirtyFlags & 0x5L) != 0) {

                if (result != null) {
                    // read result.url
                    resultResultUrl = result.url;
                }
        }

        // The click listener is set only on a full rebind; a presenter change needs no rebind
        // because the click reads presenter itself.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.rootLayout, this.mCallback46);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // without a url only the error image is loaded
            if (resultResultUrl == null) {
                ImageExtKt.loadImage(this.resultImage, R.drawable.ic_result_error);
            } else {
                ImageExtKt.loadImage(this.resultImage, resultResultUrl, 0, R.drawable.ic_result_error);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Id 2 stores the result and marks 0x1, and id 3 stores the presenter and marks 0x2; each
     * notifies and requests a rebind. Other ids return false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            this.result = (UrlPhotoModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            this.presenter = (ItemResultListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
