/*
 * Contract through which a generated component injects dependencies into a MainActivity.
 */
package app.subscription.listeners;

import com.pribetix.develop.branetec.ui.activity.MainActivity;

public interface ActivityInjector {
    void injectActivity(MainActivity mainActivity);
}
