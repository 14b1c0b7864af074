/*
 * Window layouts BaseScreenFragment can apply; NONE leaves the window untouched.
 */
package app.ui.base2;

public enum ScreenMode {
    FULL_SCREEN, NORMAL_SCREEN, TRANSLUCENT_STATUS_BAR, NO_LIMIT, NONE
}
