// Stand-in for the Umeng share helper. No share service is reachable from this host: sharing is
// reported as disabled, a share request ends at once through its dismiss listener, and the
// activity-result and release hooks have nothing to hand on.
package sdk.share.umeng.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShareHelper {

    public interface DismissListener {
        void dismiss();
    }

    public boolean isShareEnabled(Context context) {
        return false;
    }

    public void share(Context context, String link, String title, String picUrl, String description,
                      DismissListener listener) {
        Log.i("ShareHelper", "share unavailable: " + title + " " + link);
        if (listener != null) {
            listener.dismiss();
        }
    }

    public void onUmengActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
