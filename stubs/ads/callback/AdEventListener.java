// Stand-in for the ad library's callback interface ads.callback.AdEventListener (the app uses it as an item-click callback).
package ads.callback;

import app.data.model.BucketModel;
import app.data.model.UriModel;

/**
 * Item-click callback of the album screen's list items (despite the package, not an ad callback):
 * the image actions and the bucket row of the album bindings call it.
 */
public interface AdEventListener {

    void onAdClosed(UriModel item);

    void onAdShown(UriModel item);

    void onAdReady(BucketModel bucket);
}
