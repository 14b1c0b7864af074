// Stand-in for the ad library's interstitial ads: no ad network here, so no ad is loaded or shown and
// the close callback comes back at once.
package ads.interstitial;

import android.app.Activity;

public final class InterstitialAds {

    public interface InterstitialCloseListener {
        void onClosed();
    }

    private InterstitialAds() {
    }

    public static void loadInterstitial2(Activity activity) {
    }

    public static void showInterstitial2(Activity activity, InterstitialCloseListener listener) {
        listener.onClosed();
    }
}
