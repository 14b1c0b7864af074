/*
 * Prepared-media callback that turns on looping, so playback restarts at the end instead of
 * stopping; one stateless INSTANCE is shared.
 */
package app.subscription.listeners;

import android.media.MediaPlayer;

import com.pribetix.develop.branetec.ui.activity.SubscriptionActivity;

public final class MediaLoopListener implements MediaPlayer.OnPreparedListener {
    public static final MediaLoopListener INSTANCE = new MediaLoopListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        mediaPlayer.setLooping(true);
    }
}
