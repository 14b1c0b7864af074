/*
 * Holds one shared Toast in a mutable static field.
 */
package app.ui;

import android.widget.Toast;

public final class ToastHolder {
    public static Toast toast;
}
