/*
 * Both methods take a boxed Boolean flag and a message, with either a NormalResult or a
 * GetNewMusicEntity.
 */
package app.view;

import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.NormalResult;

public interface NewMusicCallback {
    void onNormalResultReceived(Boolean success, String msg, NormalResult result);

    void onNewMusicLoaded(Boolean success, String msg, GetNewMusicEntity musicEntity);
}
