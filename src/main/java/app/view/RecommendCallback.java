package app.view;

import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.VideoPraiseEntity;

public interface RecommendCallback {
    void onRecommendBookLoaded(Boolean res, String msg, RecommendBookEntity recommendBookEntity);

    void onRecommendScoreLoaded(Boolean res, String msg, RecommendScoreEntity recommendScoreEntity);

    void onRecommendVideoLoaded(Boolean res, String msg, RecommendVideoEntity recommendVideoEntity);

    void onVideoPraised(boolean res, String msg, VideoPraiseEntity videoPraiseEntity, int position, RecommendVideoEntity.RecommendVideoBean recommendVideoBean);
}
