// Stand-in for Firebase Remote Config: there is no server here. setDefaultsAsync reads the defaults from
// an XML resource (<entry><key>..</key><value>..</value></entry>); fetch and fetchAndActivate complete at
// once with nothing new, so getString serves the defaults.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context appContext;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application, which the real SDK finds through its own start-up hook. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context appContext = ActivityThread.currentApplication();
        if (instance == null || instance.appContext != appContext) {
            instance = new FirebaseRemoteConfig(appContext);
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        XmlResourceParser xml = appContext.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            xml.close();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value for key: the default, or "" when there is none. */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
