/*
 * Holds the views and the view model variable of the edit screen bindings. The constructor takes
 * fourteen views and keeps nine of them in fields, several renamed: frameFrom becomes container,
 * ivCheck rippleButton, llFilter, llOptions and llTheme become actionRow1 to actionRow3,
 * recyclerView filterList, and vSpace and vSpaceBottom become topSpace and bottomSpace.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditBaseBinding extends ViewDataBinding {
    // views
    public final com.theartofdev.edmodo.cropper.CropImageView cropView;
    public final android.widget.FrameLayout container;
    public final com.baseandroid.baselibrary.widgets.RippleImageView rippleButton;
    public final com.baseandroid.baselibrary.widgets.RippleLinearLayout actionRow1;
    public final com.baseandroid.baselibrary.widgets.RippleLinearLayout actionRow2;
    public final com.baseandroid.baselibrary.widgets.RippleLinearLayout actionRow3;
    public final androidx.recyclerview.widget.RecyclerView filterList;
    public final android.view.View topSpace;
    public final android.view.View bottomSpace;
    // variables
    public com.pribetix.develop.branetec.ui.edit.EditViewModel editViewModel;

    /**
     * The view parameters are positional, so a subclass must pass them in exactly this order; a
     * view passed in the wrong place is stored under the wrong field.
     */
    public EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.theartofdev.edmodo.cropper.CropImageView cropView
        , android.widget.FrameLayout frameFrom
        , androidx.constraintlayout.widget.Guideline guideline
        , com.baseandroid.baselibrary.widgets.RippleImageView ivCheck
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , com.baseandroid.baselibrary.widgets.RippleLinearLayout llFilter
        , com.baseandroid.baselibrary.widgets.RippleLinearLayout llOptions
        , com.baseandroid.baselibrary.widgets.RippleLinearLayout llTheme
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.HorizontalScrollView scrollView
        , android.view.View space
        , android.view.View vSpace
        , android.view.View vSpaceBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropView = cropView;
        this.container = frameFrom;
        this.rippleButton = ivCheck;
        this.actionRow1 = llFilter;
        this.actionRow2 = llOptions;
        this.actionRow3 = llTheme;
        this.filterList = recyclerView;
        this.topSpace = vSpace;
        this.bottomSpace = vSpaceBottom;
    }
    /**
     * The concrete binding stores the edit view model here.
     */
    public abstract void setEditViewModel(com.pribetix.develop.branetec.ui.edit.EditViewModel EditViewModel);

}
