/*
 * Binds one result row: a thumbnail from the model's first image, the title from the name, a
 * status icon shown only for a selected model, and a ten-point range label from the accuracy. A
 * tap on the row passes the current model to the listener's onFailure. The model and listener live
 * in the base class and are set through setVariable, which marks dirty bits that executeBindings
 * takes under the lock and applies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribetix.develop.branetec.R;
import ui.edit.listener.ClickListener;
import ads.callback.ItemResultListener;
import app.data.model.ResultModel;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ext.ImageExtKt;
import common.ui.BindingAdapters;

public class ResultStatsBinding extends ImageTextBindingBase implements ClickListener.ClickHandler {

    // views
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView statusIcon;
    public final TextView percentText;
    public final View.OnClickListener mCallback42;
    /**
     * 0x1 model changed, 0x2 listener changed, 0x4 full rebind; the -1 start value is replaced
     * with 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ResultStatsBinding(DataBindingComponent bindingComponent, View root) {
        // All five slots come from the layout's binding tags; slots 1 and 3 go to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ResultStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        this.thumbnailImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.percentText = (android.widget.TextView) bindings[4];
        this.percentText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback42 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The source number is ignored because only one listener exists. mModel and mListener are read
     * at tap time, a possibly null model goes to onFailure, and a tap with no listener is dropped.
     */
    @Override
    public final void onClickAction(int sourceId, android.view.View view) {
        ResultModel resultModel = mModel;
        ItemResultListener itemResultListener = mListener;

        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (itemResultListener) != (null);

        if (listenerJavaLangObjectNull) {
            itemResultListener.onFailure(resultModel);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultModel model = mModel;

        double modelAccuracy = 0;
        List modelListImage = null;
        boolean modelListImageJavaUtilListEmpty = false;
        java.lang.String modelName = null;
        java.lang.String modelListIndex0 = null;
        boolean modelSelected = false;
        int modelSelectedAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // With no model every value keeps its default: not selected, no list, no name and accuracy
        // 0. That later gives the error thumbnail, a hidden status icon and the 0 to 10 label.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.selected
                    modelSelected = model.selected;
                    // read model.name
                    modelName = model.name;
                    // read model.listImage
                    modelListImage = model.listImage;
                    // read model.accuracy
                    modelAccuracy = model.accuracy;
                }
                if(modelSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                    // read model.selected ? View.VISIBLE : View.GONE
                    modelSelectedAndroidViewViewVISIBLEAndroidViewViewGONE = (((modelSelected)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read model.listImage.isEmpty(), false when there is no list
                if (modelListImage != null) {
                    modelListImageJavaUtilListEmpty = modelListImage.isEmpty();
                }
            if(modelListImageJavaUtilListEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Bit 0x20 means the list is not known to be empty, which includes a missing list; in that
        // case the first image stays null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (modelListImage != null) {
                    // first image, or null when the list has none
                    modelListIndex0 = modelListImage.size() <= 0 ? null : (String) modelListImage.get(0);
                }
        }

        // Example: an empty list gives an empty url string, a list whose first entry is a.jpg
        // gives a.jpg, and a missing list gives null.
        if ((dirtyFlags & 0x5L) != 0) {
            // model.listImage.isEmpty() ? "" : first image
            java.lang.String imageUrl = modelListImageJavaUtilListEmpty ? "" : modelListIndex0;

            ImageView thumbnail = this.thumbnailImage;
            // getDimension returns pixels as a float; the cast drops the fraction.
            int imageDimension = (int) thumbnail.getContext().getResources().getDimension(R.dimen._9sdp);
            // A null url loads the error drawable by resource; any string, even an empty one, goes
            // through the url overload with the error drawable as its last argument.
            if (imageUrl == null) {
                ImageExtKt.loadRoundedImage(thumbnail, R.drawable.ic_result_error, imageDimension, 0, 0);
            } else {
                ImageExtKt.loadRoundedImage(thumbnail, imageUrl, imageDimension, 0, R.drawable.ic_result_error);
            }

            this.statusIcon.setVisibility(modelSelectedAndroidViewViewVISIBLEAndroidViewViewGONE);

            TextView percent = this.percentText;
            // A NaN accuracy throws here, inside executeBindings, instead of choosing a range.
            if (Double.isNaN(modelAccuracy)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // round the accuracy, clamped to the int range
            int rate = Integer.MAX_VALUE;
            if (!(modelAccuracy > Integer.MAX_VALUE)) {
                if (modelAccuracy < Integer.MIN_VALUE) {
                    rate = Integer.MIN_VALUE;
                } else {
                    // Math.round rounds halves up, so 47.5 gives 48; the range checks above keep
                    // the long-to-int cast exact.
                    rate = (int) Math.round(modelAccuracy);
                }
            }
            // show the ten-percent range the rate falls into
            String percentString;
            // Each upper bound is inclusive: 10 gives 0 to 10, 11 gives 10 to 20, 48 gives 40 to
            // 50, and 100 or more gives 90 to 100. Any negative rate gives 0 to 10. The two
            // numbers fill the format arguments of R.string.text_percent.
            if (rate <= 10) {
                percentString = percent.getContext().getString(R.string.text_percent, 0, 10);
            } else if (rate <= 20) {
                percentString = percent.getContext().getString(R.string.text_percent, 10, 20);
            } else if (rate <= 30) {
                percentString = percent.getContext().getString(R.string.text_percent, 20, 30);
            } else if (rate <= 40) {
                percentString = percent.getContext().getString(R.string.text_percent, 30, 40);
            } else if (rate <= 50) {
                percentString = percent.getContext().getString(R.string.text_percent, 40, 50);
            } else if (rate <= 60) {
                percentString = percent.getContext().getString(R.string.text_percent, 50, 60);
            } else if (rate <= 70) {
                percentString = percent.getContext().getString(R.string.text_percent, 60, 70);
            } else if (rate <= 80) {
                percentString = percent.getContext().getString(R.string.text_percent, 70, 80);
            } else if (rate <= 90) {
                percentString = percent.getContext().getString(R.string.text_percent, 80, 90);
            } else {
                percentString = percent.getContext().getString(R.string.text_percent, 90, 100);
            }
            percent.setText(percentString);

            TextViewBindingAdapter.setText(this.titleText, modelName);
        }
        // The listener is set only on a full rebind; the click reads mListener itself, so a
        // listener change needs no rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.rootLayout, this.mCallback42);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): model.selected ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.selected ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.listImage.isEmpty() ? "" : first image
        flag 6 (0x40L): model.listImage.isEmpty() ? "" : first image
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns rather than ORs, so pending bits are dropped; 0x4 also passes the 0x5 test, so the
     * full pass rebinds the model as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Id 2 stores the model and marks 0x1, and id 3 stores the listener and marks 0x2; other ids
     * return false. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            this.mModel = (ResultModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            this.mListener = (ItemResultListener) variable;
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
