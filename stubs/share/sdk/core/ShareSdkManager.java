// Stand-in for the share/analytics SDK entry point (Umeng share panel, share helper, platform check
// and event analytics). No share service is reachable from this host: sharing reports "not
// available", a share request ends at once through its dismiss listener, and analytics events are
// kept in memory and logged. The app's three names for this manager point here.
package share.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.share.umeng.helper.ShareHelper;
import share.sdk.core.panel.SharePanel;

public class ShareSdkManager {
    private static final String TAG = "ShareSdkManager";
    private static volatile ShareSdkManager instance;

    private final SharePanel sharePanel = new SharePanel();
    private final ShareHelper shareHelper = new ShareHelper();
    private final SharePlatform sharePlatform = new SharePlatform();
    private final Analytics analytics = new Analytics();

    public static ShareSdkManager getInstance() {
        if (instance == null) {
            synchronized (ShareSdkManager.class) {
                if (instance == null) {
                    instance = new ShareSdkManager();
                }
            }
        }
        return instance;
    }

    public SharePanel getSharePanel() {
        return sharePanel;
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    public SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    /** Whether a share target can be reached; none can on this host. */
    public static class SharePlatform {
        public boolean isAvailable(Context context) {
            return false;
        }
    }

    /** Records events with their parameters (a copy, since callers reuse one map). */
    public static class Analytics {
        private final List<String> names = Collections.synchronizedList(new ArrayList<String>());
        private final List<Map<String, Object>> params = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

        @SuppressWarnings("unchecked")
        public void onEvent(String eventId, Map map) {
            names.add(eventId);
            params.add(map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map));
            Log.i(TAG, "event " + eventId + " " + map);
        }

        public List<String> getEventNames() {
            return new ArrayList<>(names);
        }

        public List<Map<String, Object>> getEventParams() {
            return new ArrayList<>(params);
        }
    }
}
