// Stand-in for the analytics SDK's app-launch event (see ServiceHost): when the app was launched.
package app.launch.tasks;

public final class LaunchEvent {
    public final long timeMillis;

    public LaunchEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
