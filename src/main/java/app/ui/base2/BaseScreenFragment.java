/*
 * Base class for data-bound screens. onCreateView inflates getLayoutId() into binding.
 * onViewCreated then sets the activity window's system bars from getScreenMode(),
 * isLightStatusBar() and getStatusBarColor(), registers the back callback and finally calls
 * onWindowReady. The constructor registers a permission launcher whose callback reads onAllow and
 * onDenied, so callers set those before launching it. The navigation helpers act only while the
 * controller still sits on the destination the caller names.
 */
package app.ui.base2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.ToastHolder;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import app.ext.SystemExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseScreenFragment<BD extends ViewDataBinding> extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null until onCreateView runs; read it through getBinding, which throws while it is unset.
     */
    public BD binding;
    /**
     * Run by PermissionResultCallback when every counted permission in a request was granted; if
     * it is null, nothing runs.
     */
    public Function0<Unit> onAllow;
    /**
     * Run on denial with true when no denied permission should show a rationale, and false
     * otherwise; if it is null, nothing runs.
     */
    public Function1<? super Boolean, Unit> onDenied;
    /**
     * Launched with an array of permission names; its results go to PermissionResultCallback,
     * which then calls onAllow or onDenied.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Layout resource that onCreateView inflates through DataBindingUtil; it must be a
     * data-binding layout so the result can be cast to BD.
     */
    public abstract int getLayoutId();

    public final BD getBinding() {
        BD bd = binding;
        if (bd != null) {
            return bd;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Read only in NORMAL_SCREEN and TRANSLUCENT_STATUS_BAR. There, false turns on the light
     * status bar appearance and true clears it.
     */
    public abstract boolean isLightStatusBar();

    /**
     * Applied to the window in every mode except NONE; TRANSLUCENT_STATUS_BAR applies it only on
     * API 23 and above.
     */
    public abstract int getStatusBarColor();

    /**
     * The default NONE leaves the window exactly as the previous screen left it.
     */
    public ScreenMode getScreenMode() {
        return ScreenMode.NONE;
    }

    /**
     * Last step of onViewCreated, after the window is set up and the back callback is registered.
     */
    public void onWindowReady() {
    }

    /**
     * Called by BackPressCallback for every screen but splash. Because that callback consumes the
     * press, this empty default makes back do nothing.
     */
    public void onHandleBack() {
    }

    /**
     * Navigates only if the current destination's id equals currentDestination. For example, a
     * second tap after the first navigation already left destination A finds a different id and is
     * ignored. No current destination also means no navigation.
     */
    public final void navigateToAction(int currentDestination, NavDirections action) {
        Intrinsics.checkNotNullParameter(action, "action");
        NavController controller = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null && destination.getId() == currentDestination) {
            NavHostFragment.findNavController(this).navigate(action);
        }
    }

    /**
     * Same guard as navigateToAction: the back stack is popped only while currentDestination is
     * still on top.
     */
    public final void popBackStackIfCurrent(int currentDestination) {
        NavController controller = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null && destination.getId() == currentDestination) {
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
            navController.popBackStack();
        }
    }

    public BaseScreenFragment() {
        super();
        // Registered in the constructor because activity-result launchers must be registered
        // before the fragment is created.
        ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->\n            var granted = true\n            var permanentlyDenied = true\n            permissions.entries.forEach { entry ->\n                if (!entry.value) {\n                    if (entry.key == Manifest.permission.WRITE_EXTERNAL_STORAGE && isBuildLargerThan(\n                            Build.VERSION_CODES.Q\n                        )\n                    ) {\n                        // can ignore because from Android Q, WRITE_EXTERNAL_STORAGE permission always be false\n                    } else {\n                        granted = false\n                        if (permanentlyDenied) {\n                            permanentlyDenied = !shouldShowRequestPermissionRationale(entry.key)\n                        }\n                    }\n                }\n            }\n            if (granted) {\n                onAllow?.invoke()\n            } else {\n                onDenied?.invoke(permanentlyDenied)\n            }\n        }");
        permissionLauncher = launcher;
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this)), "registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->\n            onActivityReturned(result)\n        }");
    }

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        BD binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, getLayoutId(), container, false)");
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        // Stored before getBinding is called, which would otherwise throw.
        this.binding = binding;
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // ToastHolder.toast is shared by all screens. Cancelling and clearing it here stops a
        // toast from this screen outliving the view.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity;
        Window window;
        // Every branch breaks out early if there is no activity or window. The window is then left
        // unchanged, but the back callback and onWindowReady below still run.
        switch (getScreenMode()) {
            case FULL_SCREEN: // Full screen mode
                activity = getActivity();
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                // API 30 and above use WindowInsetsController; older versions use window flags and
                // system UI visibility bits.
                if (SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.R)) {
                    // Content draws behind the system bars. The status bar is hidden, the
                    // navigation bar is shown, and a swipe brings the bars back briefly.
                    window.setDecorFitsSystemWindows(false);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                } else {
                    // The window belongs to the activity, so flags a previous NO_LIMIT screen set
                    // stay on it; clearing LAYOUT_NO_LIMITS here undoes that.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            case NORMAL_SCREEN: // Normal screen mode
                activity = getActivity();
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                if (SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.R)) {
                    // Content is laid out inside the system bars, both bars are shown, and their
                    // behavior is reset to show-by-touch.
                    window.setDecorFitsSystemWindows(true);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.show(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_TOUCH);
                    }
                    // false sets the light status bar appearance bit and true clears it; the mask
                    // limits the change to that one bit.
                    if (!isLightStatusBar()) {
                        WindowInsetsController controller4 = window.getDecorView().getWindowInsetsController();
                        if (controller4 != null) {
                            controller4.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    } else {
                        WindowInsetsController controller4 = window.getDecorView().getWindowInsetsController();
                        if (controller4 != null) {
                            controller4.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }
                } else {
                    // Both flags are cleared so full-screen or no-limit settings left by an
                    // earlier screen do not carry over.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // true leaves only LAYOUT_STABLE; false adds LIGHT_STATUS_BAR, the same
                    // mapping as the API 30 branch.
                    window.getDecorView().setSystemUiVisibility(
                            isLightStatusBar() ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            case NO_LIMIT: // No limit screen mode
                activity = getActivity();
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                if (SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.R)) {
                    // Both the status and navigation bars are hidden; a swipe shows them only
                    // briefly.
                    window.setDecorFitsSystemWindows(false);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.hide(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                } else {
                    // LAYOUT_NO_LIMITS lets the window extend past the screen decorations; the
                    // visibility bits below also hide the navigation bar.
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            case TRANSLUCENT_STATUS_BAR: // Translucent status bar screen mode
                // Below API 23 this mode changes nothing, not even the status bar color.
                if (SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.M)) {
                    activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    window = activity.getWindow();
                    if (window == null) {
                        break;
                    }
                    // Below API 30, LAYOUT_FULLSCREEN puts content under the status bar while the
                    // bar stays visible.
                    if (!SystemExtKt.isAtLeastSdk(Build.VERSION_CODES.R)) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.getDecorView().setSystemUiVisibility(
                                isLightStatusBar() ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        // Content draws behind the bars while both stay shown; the status bar
                        // appearance follows isLightStatusBar the same way as in NORMAL_SCREEN.
                        window.setDecorFitsSystemWindows(false);
                        WindowInsetsController controller = window.getInsetsController();
                        if (controller != null) {
                            controller.show(WindowInsets.Type.statusBars());
                        }
                        WindowInsetsController controller2 = window.getInsetsController();
                        if (controller2 != null) {
                            controller2.show(WindowInsets.Type.navigationBars());
                        }
                        WindowInsetsController controller3 = window.getInsetsController();
                        if (controller3 != null) {
                            controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_TOUCH);
                        }
                        if (!isLightStatusBar()) {
                            WindowInsetsController controller4 = window.getDecorView().getWindowInsetsController();
                            if (controller4 != null) {
                                controller4.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                            }
                        } else {
                            WindowInsetsController controller4 = window.getDecorView().getWindowInsetsController();
                            if (controller4 != null) {
                                controller4.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                            }
                        }
                    }
                    window.setStatusBarColor(getStatusBarColor());
                }
                break;
            default: // None
                break;
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed, and a
        // recreated view does not stack a second one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this));
        onWindowReady();
    }
    //endregion
}
