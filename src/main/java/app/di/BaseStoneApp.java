/*
 * Application base that owns the app component through Hilt's ApplicationComponentManager. The
 * manager creates a StoneAppComponent from this Application on first request. onCreate injects the
 * app before Application startup continues.
 */
package app.di;

import android.app.Application;

import com.pribetix.develop.branetec.StoneApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseStoneApp extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The supplier hands this Application to the context module, and it runs only when the
            // manager first needs a component.
            return new StoneAppComponent(new ApplicationContextModule(BaseStoneApp.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((StoneAppInjector) componentManager.generatedComponent()).inject((StoneApp) this);
        // Runs after the injection above, so the component already exists before
        // Application.onCreate continues.
        super.onCreate();
    }
}
