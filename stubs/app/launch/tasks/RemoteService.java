// Stand-in for the analytics SDK's bound measurement service (see ServiceHost).
package app.launch.tasks;

import android.os.RemoteException;

public interface RemoteService {
    void sendAppLaunch(LaunchEvent event) throws RemoteException;
}
