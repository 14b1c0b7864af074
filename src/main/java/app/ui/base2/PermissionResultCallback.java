package app.ui.base2;

import android.os.Build;

import c.o.b.a0;

import g.r.b.l;
import g.r.c.j_2;

import java.util.Map;

/**
 * Folds the permission-to-granted map into one outcome: onAllow when no entry counts as denied,
 * otherwise onDenied with permanentlyDenied.
 */
public final class PermissionResultCallback implements c.a.e.b_2 {
    public final BaseScreenFragment owner;

    public PermissionResultCallback(BaseScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object result) {
        BaseScreenFragment fragment = this.owner;
        Map<String, Boolean> permissions = (Map<String, Boolean>) result;
        int defaultFlag = BaseScreenFragment.DEFAULT_FLAG;
        j_2.e(fragment, "this$0");
        // An empty map leaves granted true, so onAllow runs.
        boolean granted = true;
        boolean permanentlyDenied = true;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            // A null value throws NullPointerException when unboxed.
            if (!entry.getValue()) {
                // From Android Q on WRITE_EXTERNAL_STORAGE is always reported as denied, so it is ignored
                if (!j_2.a(entry.getKey(), "android.permission.WRITE_EXTERNAL_STORAGE") || !c.u.a_2.H(Build.VERSION_CODES.Q)) {
                    granted = false;
                    // Stays true only while every counted denial gets false from host.j; one true
                    // fixes it at false, e.g. j(A) true means B is never asked. With no host it
                    // stays true.
                    if (permanentlyDenied) {
                        a0 host = fragment.G;
                        permanentlyDenied = !(host == null ? false : host.j(entry.getKey()));
                    }
                }
            }
        }
        if (granted) {
            g.r.b.a_2<g.m> onAllow = fragment.onAllow;
            // A null callback drops the outcome silently.
            if (onAllow != null) {
                onAllow.e();
            }
        } else {
            l<? super Boolean, g.m> onDenied = fragment.onDenied;
            if (onDenied != null) {
                onDenied.n(permanentlyDenied);
            }
        }
    }
}
