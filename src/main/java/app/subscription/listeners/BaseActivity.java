/*
 * Abstract activity base that lazily builds a Hilt ActivityComponentManager and runs injection
 * once the activity's context becomes available. The constructor registers a ContextListener,
 * which later calls generatedComponent and injects once. The default view model factory is wrapped
 * so Hilt can supply view models.
 */
package app.subscription.listeners;

import androidx.databinding.ViewDataBinding;

import app.ui.base.activity.BindingActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity<BD extends ViewDataBinding> extends BindingActivity<BD> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a fully built
     * manager from another thread.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    /**
     * ContextListener sets this before injecting, so a repeated context callback does not inject a
     * second time.
     */
    public boolean componentInjected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking.
    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }
}
