/*
 * Page callback for submitted and received NormalResults plus DownloadInfoEntity and
 * UserYYJSInfoEntity loads. onNormalResultReceived and onUserYYJSInfoLoaded take a boxed Boolean;
 * the others take a primitive flag.
 */
package app.view;

import com.dormetra.app.model.DownloadInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserYYJSInfoEntity;

public interface DownloadInfoCallback {
    void onNormalResultSubmitted(boolean success, String msg, NormalResult result);

    void onNormalResultReceived(Boolean success, String msg, NormalResult result);

    void onDownloadInfoLoaded(boolean success, String msg, DownloadInfoEntity entity);

    void onUserYYJSInfoLoaded(Boolean success, String msg, UserYYJSInfoEntity entity);
}
