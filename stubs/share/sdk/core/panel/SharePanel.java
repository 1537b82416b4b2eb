// Stand-in for the share SDK's share panel. No share service is reachable from this host, so the
// panel is not shown: the request is logged and the dismiss listener is told at once.
package share.sdk.core.panel;

import android.content.Context;
import android.util.Log;

public class SharePanel {

    public interface OnPanelDismissListener {
        void dismiss();
    }

    public void share(Context context, String link, String title, String picUrl, String description,
                      OnPanelDismissListener listener) {
        Log.i("SharePanel", "share unavailable: " + title + " " + link);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
