package app.ui.base2;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

public final class BackPressCallback extends c.a.b_2 {
    public final BaseScreenFragment fragment;

    public BackPressCallback(BaseScreenFragment frag) {
        super(true);
        fragment = frag;
    }

    @Override
    public void a() {
        // SplashFragment screens swallow back presses here; every other screen gets onHandleBack.
        if (!(fragment instanceof SplashFragment)) {
            fragment.onHandleBack();
        }
    }
}
