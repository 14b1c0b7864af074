package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.r.s0;

import app.ui.base2.BaseScreenFragment;

import com.pribetix.develop.branetec.ui.wiki.WikiFragment;

import d.i.a.a.h_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import e.a.a.c.c.f_2;
import e.a.b.b_2;

/**
 * Both attach callbacks create the wrapper and inject, but injection runs at most once per
 * instance. Injection casts this to WikiFragment, so any other subclass fails with
 * ClassCastException.
 */
public abstract class BaseBindingHiltFragment<BD extends ViewDataBinding>
        extends BaseScreenFragment<BD> implements b_2 {

    /**
     * Context wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Component manager.
     */
    public volatile f_2 componentManager;
    /**
     * Component lock.
     */
    public final Object componentLock = new Object();
    /**
     * Injected.
     */
    public boolean injected = false;

    @Override
    public void Y(final Activity activity) {
        Q = true;
        // the fragment must not be attached again to a different activity
        boolean valid = contextWrapper == null
                || f_2.b(contextWrapper) == activity;
        h_2.t(valid, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Create contextWrapper if null.
     */
    public final void initContextWrapper() {
        // The first wrapper is kept for the fragment's lifetime, which is why a later attach must
        // bring the same activity.
        if (contextWrapper == null) {
            final Context context = super.v();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
        }
    }

    @Override
    public final Object e() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the lock ensures only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    /**
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     * @return The {@link LayoutInflater} used by this fragment.
     */
    @Override
    public LayoutInflater j0(final Bundle savedInstanceState) {
        final LayoutInflater inflater = F();
        // Views inflated by this fragment get the fragment-scoped wrapper instead of the raw
        // context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public void Z(final Context context) {
        super.Z(context);
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * @return The {@link ContextWrapper}, or null if it's not initialized.
     */
    @Override
    public Context v() {
        // Null only before any context exists; otherwise the wrapper is always returned, created
        // here on first use.
        if (super.v() == null && contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public s0.b_2 w() {
        return h_2.I(this, super.w());
    }

    /**
     * Inject into this fragment.
     */
    public void injectIfNeeded() {
        // The flag is set before injecting, so a re-entrant call or an injection that throws is
        // never retried.
        if (!injected) {
            injected = true;
            ((FragmentInjector) e()).inject((WikiFragment) this);
        }
    }

}
