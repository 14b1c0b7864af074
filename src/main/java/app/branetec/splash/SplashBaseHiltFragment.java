package app.branetec.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.r.s0;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

import app.ui.base2.BaseScreenFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for the splash screen: one component per fragment, a wrapped context, and
 * SplashFragment injected once.
 */
public abstract class SplashBaseHiltFragment<BD extends ViewDataBinding> extends BaseScreenFragment<BD> implements e.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public volatile e.a.a.c.c.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater j0(Bundle bundle) {
        LayoutInflater inflater = F();
        // The wrapped inflater lets views of this fragment resolve dependencies from its
        // component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking; volatile keeps the first, unlocked read from seeing a half-built
        // manager.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new e.a.a.c.c.f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    // Hands out the Hilt context wrapper once the fragment has a context.
    @Override
    public Context v() {
        // Returns null only when neither a base context nor a wrapper exists; an existing wrapper
        // is kept.
        if (super.v() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(
                    super.v(),
                    this
            );
        }
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void Y(Activity activity) {
        Q = true;
        ContextWrapper contextWrapper = this.contextWrapper;

        // Reusing this fragment with another activity would leave the wrapper on the old one, so
        // it fails fast.
        d.i.a.a.h_2.t(contextWrapper == null  || e.a.a.c.c.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first keeps repeated attach calls from injecting twice.
            injected = true;
            ((SplashFragmentInjector) e()).inject((SplashFragment) this);
        }
    }

    @Override
    public s0.b_2 w() {
        return d.i.a.a.h_2.I(this, super.w());
    }
}
