package app.ui.base2;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import app.ext.SystemExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Folds the permission-to-granted map into one outcome: onAllow when no entry counts as denied,
 * otherwise onDenied with permanentlyDenied.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final BaseScreenFragment owner;

    public PermissionResultCallback(BaseScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        BaseScreenFragment fragment = this.owner;
        Map<String, Boolean> permissions = (Map<String, Boolean>) result;
        int defaultFlag = BaseScreenFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An empty map leaves granted true, so onAllow runs.
        boolean granted = true;
        boolean permanentlyDenied = true;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            // A null value throws NullPointerException when unboxed.
            if (!entry.getValue()) {
                // From Android Q on WRITE_EXTERNAL_STORAGE is always reported as denied, so it is ignored
                if (!Intrinsics.areEqual(entry.getKey(), "android.permission.WRITE_EXTERNAL_STORAGE") || !SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.Q)) {
                    granted = false;
                    // Stays true only while no counted denial should show a rationale; one that
                    // should fixes it at false, and later entries are not asked.
                    if (permanentlyDenied) {
                        permanentlyDenied = !fragment.shouldShowRequestPermissionRationale(entry.getKey());
                    }
                }
            }
        }
        if (granted) {
            Function0<Unit> onAllow = fragment.onAllow;
            // A null callback drops the outcome silently.
            if (onAllow != null) {
                onAllow.invoke();
            }
        } else {
            Function1<? super Boolean, Unit> onDenied = fragment.onDenied;
            if (onDenied != null) {
                onDenied.invoke(permanentlyDenied);
            }
        }
    }
}
