/*
 * Base class for data-bound dialogs: onCreateView inflates getLayoutId() into binding and adjusts
 * the dialog window, and onViewCreated makes the dialog cancelable and then calls onViewSetup.
 * onStart picks the window animation, using the restore style only on the first start after an
 * onStop. Back presses go only to onBackPressedHook.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.pribetix.develop.branetec.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment<BD extends ViewDataBinding> extends DialogFragment {
    public abstract int getLayoutId();

    public void onViewSetup() {
    }

    public void onBackPressedHook() {
    }

    public BD binding;

    /**
     * Set by onStop and read and reset by onStart, so it is true for exactly one onStart after the
     * dialog was stopped.
     */
    public boolean isRestoringAnimation;

    public final BD getBinding() {
        BD bd = binding;
        if (bd != null) {
            return bd;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super.onBackPressed is never called, so back does not dismiss the dialog unless
        // onBackPressedHook does it.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBackPressedHook();
            }
        };
    }

    // region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BD binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, getLayoutId(), container, false)");
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
        // Skipped when the fragment has no dialog or the dialog has no window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Dialog dialog = getDialog();
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(1);
            }
        }
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Trace: the first start sees false and uses DialogAnimation; onStop sets true; the next
        // start uses DialogAnimation_Restore and sets false again.
        if (isRestoringAnimation) {
            isRestoringAnimation = false;
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setWindowAnimations(R.style.DialogAnimation_Restore);
        } else {
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setWindowAnimations(R.style.DialogAnimation);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isRestoringAnimation = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Set on every view creation, before subclasses run onViewSetup, which may change it.
        setCancelable(true);
        onViewSetup();
    }
    // endregion
}
