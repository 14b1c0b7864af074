/*
 * Navigation directions from the detail screen to the wiki screen, carrying a url string under the
 * key "url". The url may be null; equality and hashing depend only on it and treat two null urls
 * as equal.
 */
package app.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pribetix.develop.branetec.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.text.StringUtils;

public final class WikiAction implements NavDirections {
    public final String url;

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A null url is stored in the bundle as a null string value under the same key.
        bundle.putString("url", this.url);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_detailFragment_to_wikiFragment;
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder object = StringUtils.newBuilderOf("ActionDetailFragmentToWikiFragment(url=");
        // A null url is appended as the text null, giving
        // ActionDetailFragmentToWikiFragment(url=null).
        object.append(this.url);
        object.append(')');
        return object.toString();
    }

    @Override
    public int hashCode() {
        // A null url hashes to 0, so hashCode cannot throw, and equal urls give equal hashes.
        return this.url == null ? 0 : this.url.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (!(object instanceof WikiAction)) {
                return false;
            }

            // Intrinsics.areEqual is null-safe, so two actions with null urls are equal while null
            // and a non-null url are not.
            if (!Intrinsics.areEqual(this.url, ((WikiAction)object).url)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The url is stored as given, null included; it is not checked here.
     */
    public WikiAction(String url) {
        this.url = url;
    }
}
