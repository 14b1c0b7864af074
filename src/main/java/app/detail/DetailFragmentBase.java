/*
 * Adds Hilt injection to a detail screen fragment built on BaseScreenFragment. Each attach makes
 * sure a fragment-bound ContextWrapper exists and injects the fragment once through the
 * DetailInjector from a FragmentComponentManager created on demand. getContext and
 * onGetLayoutInflater expose the wrapped context afterwards. getContext yields null until the
 * fragment has been given a context.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pribetix.develop.branetec.ui.detail.DetailFragment;

import app.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.base2.BaseScreenFragment;

public abstract class DetailFragmentBase<BD extends ViewDataBinding> extends BaseScreenFragment<BD> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overrides run.
     */
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Activity activity) {
        // Flags the attach callback as handled
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Because initContextWrapper keeps an existing wrapper, any wrapper left from a previous
        // attach must resolve to the same activity.
        CoroutineUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The overridden getContext calls this method, so the superclass getter is used to
            // avoid endless recursion while the wrapper is null.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check skips locking once a manager exists; the inner check ensures only
        // one of two racing threads builds it.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper around the superclass inflater's context is made per call, so inflated
        // views get the fragment-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            // Raised before injection starts, so a call made during injection returns immediately.
            this.injected = true;
            ((DetailInjector) this.generatedComponent()).inject((DetailFragment) this);
        }
    }

    @Nullable
    @CallSuper
    @Override
    public Context getContext() {
        // Null is returned only before any attach; after detach the wrapper kept from attach is
        // still returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        this.initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
