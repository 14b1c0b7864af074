/*
 * Lets the app component inject members into a StoneApp instance.
 */
package app.di;

import com.pribetix.develop.branetec.StoneApp;

public interface StoneAppInjector {
    void inject(StoneApp app);
}
