/*
 * Both methods take a boxed Boolean success flag, a message, and either a DaRenEntity or a
 * RecommendScoreEntity.
 */
package app.view;

import com.dormetra.app.model.DaRenEntity;
import com.dormetra.app.model.RecommendScoreEntity;

public interface DaRenRecommendCallback {
    void onDaRenLoaded(Boolean success, String msg, DaRenEntity daRenEntity);

    void onRecommendScoreLoaded(Boolean success, String msg, RecommendScoreEntity recommendScoreEntity);
}
