/*
 * When the intro video finishes playing, tells the splash fragment's view model that the intro is
 * over; the player itself is not used.
 */
package app.branetec.splash;

import android.media.MediaPlayer;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
  public final SplashFragment fragment;

  public SplashCompletionListener(SplashFragment splashFragment) {
    this.fragment = splashFragment;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    SplashFragment fragment = this.fragment;
    fragment.getViewModel().onIntroFinished();
  }
}
