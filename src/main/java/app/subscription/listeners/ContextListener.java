/*
 * Context-available callback that performs one-time injection of its owner activity through that
 * activity's generated component.
 */
package app.subscription.listeners;

import android.content.Context;

import com.pribetix.develop.branetec.ui.activity.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextListener implements OnContextAvailableListener {
    public final BaseActivity owner;

    // Injects the activity once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.owner;
        if (!baseActivity.componentInjected) {
            // The flag is set before injecting. The owner must be a MainActivity and its component
            // an ActivityInjector, or the casts throw ClassCastException.
            baseActivity.componentInjected = true;
            ((ActivityInjector) baseActivity.generatedComponent()).injectActivity((MainActivity) baseActivity);
        }
    }

    public ContextListener(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }
}
