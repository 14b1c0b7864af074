package app.util;

import app.common.CommonUtils;

/**
 * The helpers of {@link CommonUtils}, under the name some Hilt fragment bases import.
 */
public final class CoroutineUtils extends CommonUtils {

  private CoroutineUtils() {
  }
}
