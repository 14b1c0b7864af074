/*
 * Writes debug-level messages to logcat under one fixed tag.
 */
package util.log;

import android.util.Log;

public final class LogUtils {

  private static final String TAG = "StoneApp";

  private LogUtils() {
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }
}
