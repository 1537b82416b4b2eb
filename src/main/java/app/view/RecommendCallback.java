/*
 * Page callback for book, score and video recommendation loads, each with a boxed Boolean flag, a
 * message and an entity, plus a video praise result.
 */
package app.view;

import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.VideoPraiseEntity;

public interface RecommendCallback {
    void onRecommendBookLoaded(Boolean success, String msg, RecommendBookEntity recommendBookEntity);

    void onRecommendScoreLoaded(Boolean success, String msg, RecommendScoreEntity recommendScoreEntity);

    void onRecommendVideoLoaded(Boolean success, String msg, RecommendVideoEntity recommendVideoEntity);

    /**
     * Unlike the loads, this takes a primitive flag and returns the position and the
     * RecommendVideoBean alongside the VideoPraiseEntity.
     */
    void onVideoPraised(boolean success, String msg, VideoPraiseEntity videoPraiseEntity, int position, RecommendVideoEntity.RecommendVideoBean recommendVideoBean);
}
