package app.view;

import com.dormetra.app.model.DownloadInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserYYJSInfoEntity;

public interface DownloadInfoCallback {
    void onNormalResultSubmitted(boolean isSuccess, String message, NormalResult result);

    void onNormalResultReceived(Boolean isSuccess, String message, NormalResult result);

    void onDownloadInfoLoaded(boolean isSuccess, String message, DownloadInfoEntity entity);

    void onUserYYJSInfoLoaded(Boolean isSuccess, String message, UserYYJSInfoEntity entity);
}
