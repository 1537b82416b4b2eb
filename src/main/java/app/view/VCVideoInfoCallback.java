/*
 * Single callback that receives a primitive result flag, a message and a VCVideoInfoEntity.
 */
package app.view;

import com.dormetra.app.model.VCVideoInfoEntity;

public interface VCVideoInfoCallback {
    void onVCVideoInfo(boolean result, String message, VCVideoInfoEntity entity);
}
