/*
 * Hilt base class for the identify fragment. On attach it creates a Hilt context wrapper, then
 * injects the fragment once through a lazily created component manager. The same wrapper backs
 * getContext and the layout inflater, and Hilt's factory wraps the default view model factory. The
 * subclass must be an IdentifyFragment, because injectIfNeeded casts to it.
 */
package app.identify.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModelProvider;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;

import app.ui.base2.BaseScreenFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SearchBaseHiltFragment<BD extends ViewDataBinding> extends BaseScreenFragment<BD> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Written once under componentLock and read without the lock; volatile lets the unlocked read
     * see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a Hilt-aware context instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock keeps concurrent first calls from building two
                // managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Hands out the Hilt context wrapper once the fragment has a context.
    @Override
    public Context getContext() {
        // Only before any attach is there nothing to return; after that the cached wrapper is
        // always handed back.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built lazily from the base context, which must be non-null here; onAttach calls it
            // right after super.onAttach for that reason.
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(),
                    this
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;

        // Throws when an already-built wrapper resolves to an activity other than the one passed
        // in.
        Preconditions.checkState(contextWrapper == null  || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so both onAttach overloads together still inject only once.
            injected = true;
            ((IdentifyFragmentInjector) generatedComponent()).inject((IdentifyFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so Hilt-injected view models can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
