package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import c.o.b.l;

import com.pribetix.develop.branetec.R;

import g.r.c.j_2;

/**
 * Dialog fragment that inflates getLayoutId() through data binding and picks its window animation
 * by whether v0 has run since the last u0.
 */
public abstract class BaseDialogFragment<BD extends ViewDataBinding> extends l {
    public abstract int getLayoutId();

    public void onViewSetup() {
    }

    public void onBackPressedHook() {
    }

    public BD binding;

    public boolean isRestoringAnimation;

    /**
     * Returns only after f0 has stored a binding; otherwise it never returns normally, because
     * throw null raises a NullPointerException.
     */
    public final BD getBinding() {
        BD bd = binding;
        if (bd != null) {
            return bd;
        } else {
            j_2.k("binding");
            throw null;
        }
    }

    @Override
    public Dialog T0(Bundle savedInstanceState) {
        // Back presses go only to onBackPressedHook and never reach the default Dialog handling,
        // so the dialog stays open unless the hook closes it.
        return new Dialog(F0(), this.o0) {
            @Override
            public void onBackPressed() {
                onBackPressedHook();
            }
        };
    }

    // region Lifecycle
    @Override
    public View f0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");
        BD binding = c.k.d_2.c(inflater, getLayoutId(), container, false);
        j_2.d(binding, "inflate(inflater, getLayoutId(), container, false)");
        j_2.e(binding, "<set-?>");
        this.binding = binding;
        // Skipped when there is no dialog or window yet; the binding is still stored and its root
        // returned.
        if (u0 != null && u0.getWindow() != null) {
            Dialog dialog = u0;
            j_2.c(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 has alpha 0, so the window background is transparent.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(1);
            }
        }
        return getBinding().g_3;
    }

    @Override
    public void u0() {
        super.u0();
        // The flag is consumed here: the first u0 after v0 uses the restore animation, and later
        // ones use the normal one until v0 runs again.
        if (isRestoringAnimation) {
            isRestoringAnimation = false;
            Window window = u0 == null ? null : u0.getWindow();
            if (window == null) {
                return;
            }
            window.setWindowAnimations(R.style.DialogAnimation_Restore);
        } else {
            Window window = u0 == null ? null : u0.getWindow();
            if (window == null) {
                return;
            }
            window.setWindowAnimations(R.style.DialogAnimation);
        }
    }

    @Override
    public void v0() {
        super.v0();
        // Set after super so the next u0 picks R.style.DialogAnimation_Restore.
        isRestoringAnimation = true;
    }

    @Override
    public void w0(View view, Bundle savedInstanceState) {
        j_2.e(view, "view");
        p0 = true;
        if (u0 != null) {
            u0.setCancelable(true);
        }
        onViewSetup();
    }
    // endregion
}
