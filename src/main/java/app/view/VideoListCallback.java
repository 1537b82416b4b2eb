/*
 * Single callback that receives a primitive result flag, a message and a GetVideoListEntity.
 */
package app.view;

import com.dormetra.app.model.GetVideoListEntity;

public interface VideoListCallback {
    void onVideoList(boolean result, String message, GetVideoListEntity entity);
}
