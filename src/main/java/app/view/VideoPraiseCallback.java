/*
 * Receiver for vid auth info, score video, video detail, a NormalResult and four VideoPraiseEntity
 * responses. Every method takes a primitive boolean flag, so the flag is never null.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreVideoEntity;
import com.dormetra.app.model.VidAuthInfo;
import com.dormetra.app.model.VideoDetailEntity;
import com.dormetra.app.model.VideoPraiseEntity;

public interface VideoPraiseCallback {
    void onVidAuth(boolean result, String message, VidAuthInfo entity);

    /**
     * This method and the three other VideoPraiseEntity methods share one signature. An
     * implementer can tell the responses apart only by which method is invoked, not by the entity
     * type.
     */
    void onVideoPraiseLiked(boolean result, String message, VideoPraiseEntity entity);

    void onVideoPraiseCancelled(boolean result, String message, VideoPraiseEntity entity);

    void onScoreVideo(boolean result, String message, ScoreVideoEntity entity);

    void onVideoPraiseUpdated(boolean result, String message, VideoPraiseEntity entity);

    void onVideoDetail(boolean result, String message, VideoDetailEntity entity);

    void onVideoPraiseAdded(boolean result, String message, VideoPraiseEntity entity);

    void onVideoNormalResult(boolean result, String message, NormalResult entity);
}
