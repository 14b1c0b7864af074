// Stand-in for the ad library's callback interface ads.callback.ItemResultListener (the app uses it as an item-click callback).
package ads.callback;

import app.data.model.ResultModel;
import app.data.model.UrlPhotoModel;

/** Item-click callback of the result and photo list items (identify, detail and preview screens). */
public interface ItemResultListener {

    void onSuccess(UrlPhotoModel item);

    void onFailure(ResultModel stone);
}
