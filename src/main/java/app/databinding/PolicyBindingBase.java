/*
 * Abstract binding for a subscription popup, built on PopupSubscriptionBinding. It stores two
 * layouts, two purchase image buttons, a close view, a description text and a video view, which a
 * subclass passes by position. Parameter names do not match field names, so the constructor's
 * parameter order alone decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.stone.identify.core.databinding.PopupSubscriptionBinding;

public abstract class PolicyBindingBase extends PopupSubscriptionBinding {

    public final AppCompatImageView introPurchaseButton;
    public final ConstraintLayout subscribeLayout;
    public final AppCompatImageView purchaseButton;
    public final ImageView closeButton;
    public final ConstraintLayout introLayout;
    public final TextView descriptionText;
    public final VideoView videoView;

    public PolicyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout constraintLayout
        , AppCompatImageView acceptButton, AppCompatImageView closeButton, ImageView icClose
        , TextView policyContent, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The introLayout field gets the contentLayout argument, and the subscribeLayout field gets
        // constraintLayout.
        this.introLayout = contentLayout;
        this.subscribeLayout = constraintLayout;
        // introPurchaseButton takes acceptButton, and purchaseButton takes the argument named
        // closeButton.
        this.introPurchaseButton = acceptButton;
        this.purchaseButton = closeButton;
        // closeButton holds the icClose view; descriptionText holds policyContent.
        this.closeButton = icClose;
        this.descriptionText = policyContent;
        this.videoView = videoView;
    }
}
