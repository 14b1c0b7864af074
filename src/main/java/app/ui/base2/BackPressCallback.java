/*
 * Back-press handler that BaseScreenFragment registers for its view; it sends the press to the
 * fragment's onHandleBack, except on SplashFragment.
 */
package app.ui.base2;

import androidx.activity.OnBackPressedCallback;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseScreenFragment fragment;

    public BackPressCallback(BaseScreenFragment frag) {
        // Created enabled, so while registered it takes every back press away from the
        // dispatcher's default handling.
        super(true);
        fragment = frag;
    }

    @Override
    public void handleOnBackPressed() {
        // On the splash screen the press is consumed and nothing happens.
        if (!(fragment instanceof SplashFragment)) {
            fragment.onHandleBack();
        }
    }
}
