/*
 * Abstract binding for the splash screen. It holds an intro video view, a skip button and a
 * bindable SplashViewModel whose setter a subclass implements. The skipButton field is filled from
 * the parameter named policyContent.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.splash.SplashViewModel;
import com.baseandroid.baselibrary.widgets.RippleTextView;

public abstract class SplashFragmentBinding extends ViewDataBinding {

    public final VideoView introVideo;
    public final RippleTextView skipButton;

    public SplashViewModel viewModel;

    public SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RippleTextView policyContent, VideoView introVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipButton = policyContent;
        this.introVideo = introVideo;
    }

    public abstract void setViewModel(SplashViewModel viewModel);
}
