/*
 * Once the intro video is prepared, scales the splash video view along one axis so its
 * width-to-height ratio comes out as 0.5625. A failure while scaling leaves the view as it was.
 */
package app.branetec.splash;

import android.media.MediaPlayer;

import com.pribetix.develop.branetec.ui.splash.SplashFragment;

import app.databinding.SplashFragmentBinding;
import app.ui.base2.BaseScreenFragment;

public final class ScaleVideoOnPreparedListener implements MediaPlayer.OnPreparedListener {
  public final SplashFragment fragment;

  public ScaleVideoOnPreparedListener(SplashFragment splashFragment) {
    this.fragment = splashFragment;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    BaseScreenFragment fragment = this.fragment;
    // Scale the video view to the 9:16 (0.5625) ratio of the intro video.
    try {
      if ((float) ((SplashFragmentBinding) fragment.getBinding()).introVideo.getWidth() / ((SplashFragmentBinding) fragment.getBinding()).introVideo.getHeight() != 0.5625F) {
        // For example, a 1080x1600 view has ratio 0.675, so scale is about 0.833; a 900x1920 view
        // has ratio 0.469, so scale is 1.2.
        float scale = 0.5625F / ((float) ((SplashFragmentBinding) fragment.getBinding()).introVideo.getWidth() / ((SplashFragmentBinding) fragment.getBinding()).introVideo.getHeight());
        // Only one axis is stretched, and never by less than 1: a narrow view widens by scale, and
        // a wide view grows in height by 1/scale (0.833 becomes 1.2).
        if (scale >= 1.0F) {
          ((SplashFragmentBinding) fragment.getBinding()).introVideo.setScaleX(scale);
        } else {
          ((SplashFragmentBinding) fragment.getBinding()).introVideo.setScaleY(1.0F / scale);
        }
      }
    } catch (Exception e) {
      // Scaling is best effort; the default scale is kept.
    }
  }
}
