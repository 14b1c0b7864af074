/*
 * Shared, stateless MediaPlayer error listener that reports every error as handled.
 */
package app.identify.coroutines;

import android.media.MediaPlayer;

public final class IgnoreErrorListener implements MediaPlayer.OnErrorListener {

  public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

  // Playback errors are treated as handled.
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returning true marks the error as handled, so MediaPlayer does not go on to call the
    // completion listener.
    return true;
  }
}
