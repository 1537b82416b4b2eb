/*
 * Single callback that receives a boxed, possibly null Boolean flag, a message and a
 * GetNewMusicEntity.
 */
package app.view;

import com.dormetra.app.model.GetNewMusicEntity;

public interface MusicCallback {
    void onMusicResult(Boolean result, String message, GetNewMusicEntity entity);
}
