// Stand-in for the ad library's callback interface ads.callback.AdResultListener (the app uses it as an item-click callback).
package ads.callback;

import app.data.model.AspectModel;

/** Item-click callback of the edit screen's aspect-ratio list items. */
public interface AdResultListener {

    void onItemClick(AspectModel aspectModel);
}
