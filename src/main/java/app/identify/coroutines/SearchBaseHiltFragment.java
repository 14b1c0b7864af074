package app.identify.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.r.s0;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;

import app.ui.base2.BaseScreenFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for the identify screen: builds the component once, wraps the fragment context and
 * injects IdentifyFragment once per instance.
 */
public abstract class SearchBaseHiltFragment<BD extends ViewDataBinding> extends BaseScreenFragment<BD> implements e.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public volatile e.a.a.c.c.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater j0(Bundle bundle) {
        LayoutInflater inflater = F();
        // Wrapping the inflater lets views inflated for this fragment reach its Hilt component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the lock stops two threads building two.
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
        // Null only while neither a base context nor a wrapper exists; once built, the wrapper is
        // returned.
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

        // A fragment re-attached to a different activity would keep the old wrapper, so that case
        // fails here.
        d.i.a.a.h_2.t(contextWrapper == null  || e.a.a.c.c.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so Z and Y together still inject only once.
            injected = true;
            ((IdentifyFragmentInjector) e()).inject((IdentifyFragment) this);
        }
    }

    @Override
    public s0.b_2 w() {
        return d.i.a.a.h_2.I(this, super.w());
    }
}
