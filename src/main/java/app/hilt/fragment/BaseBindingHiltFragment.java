/*
 * Connects a data-binding screen fragment to Hilt by hand. On attach, it wraps the host context in
 * a Hilt fragment context wrapper and injects the fragment once through FragmentInjector, using a
 * lazily created FragmentComponentManager. getContext and onGetLayoutInflater both return wrapped
 * contexts, so lookups and inflated views see this fragment's component.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseScreenFragment;

import com.pribetix.develop.branetec.ui.wiki.WikiFragment;

import app.common.CommonUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBindingHiltFragment<BD extends ViewDataBinding>
        extends BaseScreenFragment<BD> implements GeneratedComponentManager<Object> {

    /**
     * Context wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Component manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Component lock.
     */
    public final Object componentLock = new Object();
    /**
     * Injected.
     */
    public boolean injected = false;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // the fragment must not be attached again to a different activity
        boolean valid = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        CommonUtils.checkState(valid, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Create contextWrapper if null.
     */
    public final void initContextWrapper() {
        // Only the first call creates the wrapper. It reads super.getContext() because the
        // overridden getContext calls back into this method.
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field makes a finished manager visible to other
            // threads, and the second check inside the lock stops two threads that both saw null
            // from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     * @return The {@link LayoutInflater} used by this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater on every call rather than reusing contextWrapper, so views inflated
        // by this fragment get a context tied to its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Repeats the setup of the Activity overload; if both overloads run during one attach, the
        // injected flag limits injection to a single call.
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * @return The {@link ContextWrapper}, or null if it's not initialized.
     */
    @Override
    public Context getContext() {
        // Returns null only before any context or wrapper exists; once the wrapper is built, it is
        // returned even when the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CommonUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject into this fragment.
     */
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second call, or a retry after inject throws,
            // does not inject again.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((WikiFragment) this);
        }
    }

}
