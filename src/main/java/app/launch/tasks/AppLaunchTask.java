/*
 * Sends one launch event to the host's bound remote service when run. With no service it logs and
 * drops the event; otherwise it sends, records a metric, then calls the host's two completion
 * callbacks in order, all skipped if the send throws RemoteException.
 */
package app.launch.tasks;

import android.os.RemoteException;

import java.util.Objects;

public final class AppLaunchTask implements Runnable {
    public final ServiceHost owner;

    public final LaunchEvent launchEvent;

    public AppLaunchTask(ServiceHost owner, LaunchEvent launchEvent) {
        this.owner = owner;
        this.launchEvent = launchEvent;
    }

    @Override
    public final void run() {
        ServiceHost ownerHost = this.owner;

        RemoteService remoteService;
        // The service field is read once, so the send and the callback get the same reference.
        if (null == (remoteService = ownerHost.service)) {
            ownerHost.core.getLogger().error.log("Discarding data. Failed to send app launch");
            return;
        }

        // Hand the launch event to the bound service, then let the host finish up
        try {
            // A null event throws NullPointerException, which the RemoteException handler does not
            // catch.
            Objects.requireNonNull(launchEvent, "null reference");
            remoteService.sendAppLaunch(launchEvent);
            ownerHost.core.getMetrics().recordSend();
            ownerHost.onLaunchSent(remoteService, null, launchEvent);
            ownerHost.onLaunchDone();
        } catch (RemoteException e) {
            ownerHost.core.getLogger().error.logWithValue("Failed to send app launch to the service", e);
        }
    }
}
