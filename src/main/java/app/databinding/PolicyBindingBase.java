package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PolicyBindingBase extends ViewDataBinding {

    public final AppCompatImageView acceptButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView closeButton;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView policyText;
    public final VideoView videoView;

    /**
     * The field names differ from the argument names, so read the assignments rather than the
     * argument list.
     */
    public PolicyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout constraintLayout
        , AppCompatImageView acceptButton, AppCompatImageView closeButton, ImageView icClose
        , TextView policyContent, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The root field gets the contentLayout argument, and the contentLayout field gets
        // constraintLayout.
        this.root = contentLayout;
        this.contentLayout = constraintLayout;
        this.acceptButton = acceptButton;
        this.closeButton = closeButton;
        // iconView holds the icClose view; policyText holds policyContent.
        this.iconView = icClose;
        this.policyText = policyContent;
        this.videoView = videoView;
    }
}
