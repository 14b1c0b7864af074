/*
 * Once the search video is prepared, sets it to loop and schedules HidePlaceholderTask on the main
 * thread 500 ms later.
 */
package app.identify.coroutines;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;

public final class SearchVideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final IdentifyFragment fragment;

  public SearchVideoPreparedListener(IdentifyFragment identifyFragment) {
    this.fragment = identifyFragment;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    IdentifyFragment fragment = this.fragment;
    // Looping keeps the animation repeating instead of stopping after one pass.
    mediaPlayer.setLooping(true);
    // Hide the placeholder shortly after the searching video has started.
    new Handler(Looper.getMainLooper()).postDelayed(new HidePlaceholderTask(fragment), 500L);
  }
}
