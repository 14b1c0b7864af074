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

import c.o.b.m;
import c.t.k_2;
import c.t.q;

import g.r.b.l;
import g.r.c.j_2;

/**
 * Base screen that inflates its layout via data binding, applies getScreenMode() to the shared
 * activity window, and offers guarded navigation plus a permission launcher reporting to onAllow
 * or onDenied.
 */
public abstract class BaseScreenFragment<BD extends ViewDataBinding> extends m {
    public static final int DEFAULT_FLAG = 0;
    public BD binding;
    /**
     * Set these before launching permissionLauncher; a null callback drops that outcome.
     */
    public g.r.b.a_2<g.m> onAllow;
    public l<? super Boolean, g.m> onDenied;
    public final c.a.e.c_2<String[]> permissionLauncher;

    public abstract int getLayoutId();

    /**
     * Valid only after f0 has stored the binding; otherwise it never returns normally, because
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

    public abstract boolean isLightStatusBar();

    public abstract int getStatusBarColor();

    /**
     * NONE leaves the activity window as earlier screens left it, since every screen writes to the
     * same window.
     */
    public ScreenMode getScreenMode() {
        return ScreenMode.NONE;
    }

    public void onWindowReady() {
    }

    public void onHandleBack() {
    }

    /**
     * Acts only when the current destination id equals currentDestination; with no current
     * destination, or after navigation has already moved on (a second tap, say), the call does
     * nothing.
     */
    public final void navigateToAction(int currentDestination, c.t.l action) {
        j_2.e(action, "action");
        NavController controller = NavHostFragment.S0(this);
        j_2.b(controller, "NavHostFragment.findNavController(this)");
        k_2 destination = controller.c();
        if (destination != null && destination.p == currentDestination) {
            NavController navController = NavHostFragment.S0(this);
            j_2.b(navController, "NavHostFragment.findNavController(this)");
            int actionId = action.b();
            Bundle actionArgs = action.a();
            k_2 currentNode;
            // The action id is resolved against the top back-stack entry, or d_5 when the stack is
            // empty; with neither this throws instead of navigating.
            if (navController.h.isEmpty()) {
                currentNode = navController.d_5;
            } else {
                currentNode = navController.h.getLast().n;
            }
            if (currentNode == null) {
                throw new IllegalStateException("no current navigation node");
            }
            c.t.d_2 navAction = currentNode.e(actionId);
            q navOptions;
            int destinationId;
            Bundle combinedArgs;
            // An action found on the node supplies options, target and default arguments; without
            // one, the id itself is the destination and no options apply.
            if (navAction != null) {
                navOptions = navAction.b;
                destinationId = navAction.a;
                Bundle defaultArgs = navAction.c;
                if (defaultArgs != null) {
                    // Defaults go into a fresh Bundle, so the merge below never changes the
                    // action's stored defaults.
                    combinedArgs = new Bundle();
                    combinedArgs.putAll(defaultArgs);
                } else {
                    combinedArgs = null;
                }
            } else {
                destinationId = actionId;
                navOptions = null;
                combinedArgs = null;
            }
            if (actionArgs != null) {
                if (combinedArgs == null) {
                    combinedArgs = new Bundle();
                }
                // Action arguments override defaults with the same key: defaults {id=1} plus
                // arguments {id=2} give id=2.
                combinedArgs.putAll(actionArgs);
            }
            // An action without destination only pops the back stack
            if (destinationId == 0 && navOptions != null) {
                // With popUpTo -1 this branch is skipped and destination 0 then throws below.
                // Otherwise it returns whether or not h reports true; a() runs only on true.
                int popUpTo = navOptions.b;
                if (popUpTo != -1) {
                    if (navController.h(popUpTo, navOptions.c)) {
                        navController.a();
                    }
                    return;
                }
            }
            // Reached with destination 0 when navOptions is null or popUpTo is -1.
            if (destinationId == 0) {
                throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            }
            k_2 node = navController.b(destinationId);
            // A missing node throws, and the message also names the action when the id came from
            // one.
            if (node == null) {
                String destinationName = k_2.i(navController.a, destinationId);
                if (navAction != null) {
                    throw new IllegalArgumentException("Navigation destination " + destinationName
                            + " referenced from action " + k_2.i(navController.a, actionId)
                            + " cannot be found from the current destination " + currentNode);
                }
                throw new IllegalArgumentException("Navigation action/destination " + destinationName
                        + " cannot be found from the current destination " + currentNode);
            }
            navController.e(node, combinedArgs, navOptions, null);
        }
    }

    /**
     * Pops only while currentDestination is still current, so a repeated call after the screen
     * changed does nothing.
     */
    public final void popBackStackIfCurrent(int currentDestination) {
        NavController controller = NavHostFragment.S0(this);
        j_2.b(controller, "NavHostFragment.findNavController(this)");
        k_2 destination = controller.c();
        if (destination != null && destination.p == currentDestination) {
            NavController navController = NavHostFragment.S0(this);
            j_2.b(navController, "NavHostFragment.findNavController(this)");
            navController.f();
        }
    }

    public BaseScreenFragment() {
        super();
        // Both registrations run during construction, before any lifecycle callback of this
        // fragment.
        c.a.e.c_2<String[]> launcher = D0(new c.a.e.h.b_2(), new PermissionResultCallback(this));
        j_2.d(launcher, "registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->\n            var granted = true\n            var permanentlyDenied = true\n            permissions.entries.forEach { entry ->\n                if (!entry.value) {\n                    if (entry.key == Manifest.permission.WRITE_EXTERNAL_STORAGE && isBuildLargerThan(\n                            Build.VERSION_CODES.Q\n                        )\n                    ) {\n                        // can ignore because from Android Q, WRITE_EXTERNAL_STORAGE permission always be false\n                    } else {\n                        granted = false\n                        if (permanentlyDenied) {\n                            permanentlyDenied = !shouldShowRequestPermissionRationale(entry.key)\n                        }\n                    }\n                }\n            }\n            if (granted) {\n                onAllow?.invoke()\n            } else {\n                onDenied?.invoke(permanentlyDenied)\n            }\n        }");
        permissionLauncher = launcher;
        j_2.d(D0(new c.a.e.h.c_2(), new ActivityResultHandler(this)), "registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->\n            onActivityReturned(result)\n        }");
    }

    //region Lifecycle
    @Override
    public View f0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");
        BD binding = c.k.d_2.c(inflater, getLayoutId(), container, false);
        j_2.d(binding, "inflate(inflater, getLayoutId(), container, false)");
        j_2.e(binding, "<set-?>");
        // Stored before the root is returned, so getBinding works from here on.
        this.binding = binding;
        return this.getBinding().g_3;
    }

    @Override
    public void o0() {
        // ToastHolder.toast is static and shared: this cancels whatever toast is pending, even one
        // another screen showed, and clears the slot.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = null;
        // marks the destroy-view callback as handled
        Q = true;
    }

    @Override
    public void w0(View view, Bundle savedInstanceState) {
        j_2.e(view, "view");
        Activity activity;
        Window window;
        // The activity window outlives this fragment, so modes clear flags other modes add:
        // FLAG_LAYOUT_NO_LIMITS from NO_LIMIT is cleared by FULL_SCREEN and NORMAL_SCREEN.
        switch (getScreenMode()) {
            case FULL_SCREEN: // Full screen mode
                activity = r();
                // With no activity or window the mode is skipped, status bar color included; the
                // back callback is still added below.
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                // WindowInsetsController is used when c.u.a_2.H(R) is true, the older window flags
                // otherwise.
                if (c.u.a_2.H(Build.VERSION_CODES.R)) {
                    // Content draws behind the bars, the status bar is hidden, the navigation bar
                    // stays, and a swipe shows hidden bars temporarily.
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
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // setSystemUiVisibility replaces the whole flag set, so flags from the
                    // previous screen's mode do not carry over.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            case NORMAL_SCREEN: // Normal screen mode
                activity = r();
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                if (c.u.a_2.H(Build.VERSION_CODES.R)) {
                    // Content is laid out inside the bars and both bars are shown.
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
                    // Cleared in case a full-screen or no-limit screen set them earlier on this
                    // window.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.getDecorView().setSystemUiVisibility(
                            isLightStatusBar() ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            case NO_LIMIT: // No limit screen mode
                activity = r();
                if (activity == null) {
                    break;
                }
                window = activity.getWindow();
                if (window == null) {
                    break;
                }
                if (c.u.a_2.H(Build.VERSION_CODES.R)) {
                    // Both bars are hidden; a swipe shows them temporarily.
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
                // Below M this mode changes nothing, not even the status bar color.
                if (c.u.a_2.H(Build.VERSION_CODES.M)) {
                    activity = r();
                    if (activity == null) {
                        break;
                    }
                    window = activity.getWindow();
                    if (window == null) {
                        break;
                    }
                    if (!c.u.a_2.H(Build.VERSION_CODES.R)) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // LAYOUT_FULLSCREEN without FULLSCREEN draws content under a status bar
                        // that stays visible.
                        window.getDecorView().setSystemUiVisibility(
                                isLightStatusBar() ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        // The decor no longer fits system windows, so content draws under bars
                        // that stay visible.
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
        // A new BackPressCallback is added on every call, with S() as its owner.
        E0().t.a(S(), new BackPressCallback(this));
        // Runs last, after the window mode is applied and the back callback added.
        onWindowReady();
    }
    //endregion
}
