package app.view;

import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.NormalResult;

public interface NewMusicCallback {
    void onNormalResultReceived(Boolean isSuccess, String message, NormalResult result);

    void onNewMusicLoaded(Boolean isSuccess, String message, GetNewMusicEntity musicEntity);
}
