// Stand-in for the analytics SDK's measurement-service host that AppLaunchTask (decompiled SDK internals, called by
// nothing in the app) hands its launch event to: it holds the bound service, logs errors and counts the sends.
package app.launch.tasks;

import android.util.Log;

public class ServiceHost {
    /** The bound measurement service, or null while none is bound. */
    public RemoteService service;
    public final Core core = new Core();
    /** The last launch event handed to the service. */
    public LaunchEvent lastSent;

    public void onLaunchSent(RemoteService service, Object parcel, LaunchEvent event) {
        lastSent = event;
    }

    public void onLaunchDone() {
        Log.d("ServiceHost", "app launch sent");
    }

    public static final class Core {
        private final Logger logger = new Logger();
        private final Metrics metrics = new Metrics();

        public Logger getLogger() {
            return logger;
        }

        public Metrics getMetrics() {
            return metrics;
        }
    }

    public static final class Logger {
        public final Channel error = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            Log.e("ServiceHost", message);
        }

        public void logWithValue(String message, Object value) {
            Log.e("ServiceHost", message + ": " + value);
        }
    }

    public static final class Metrics {
        public int sends;

        public void recordSend() {
            sends++;
        }
    }
}
