/*
 * Adapts a Kotlin callback to ContentObserver: each change notification, delivered through the
 * Handler given at construction, forwards its selfChange flag to the callback.
 */
package app.album;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaStoreObserver extends ContentObserver {
    public final Function1<Boolean, Unit> callback;

    @Override
    public void onChange(boolean selfChange) {
        callback.invoke(selfChange);
    }

    public MediaStoreObserver(Function1<? super Boolean, Unit> callback, Handler handler) {
        super(handler);
        // The unchecked cast holds because the callback is only ever invoked with Boolean
        // arguments.
        this.callback = (Function1<Boolean, Unit>)callback;
    }
}
