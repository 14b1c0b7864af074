/*
 * Exposes one public static array holding four fixed integer ids.
 */
package app.ui.base;

public final class AttrIds {

    public static final int[] attributeIds = new int[]{2130968957,
            2130969027, 2130969275, 2130969287};
}
