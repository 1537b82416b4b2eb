/*
 * Page callback for a NormalResult and for YLCGErrorDetailEntity, ScoreYanZouEntity and
 * ScoreUpdateInfoEntity loads, each with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGErrorDetailEntity;

public interface ScoreUpdateCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult result);

    void onYLCGErrorDetailLoaded(boolean success, String msg, YLCGErrorDetailEntity yLCGErrorDetailEntity);

    /**
     * Adds two flags, isNeedUpdate and isNeedSyncOtherApp, alongside the ScoreYanZouEntity.
     */
    void onScoreYanZouLoaded(boolean success, String msg, ScoreYanZouEntity scoreYanZouEntity, boolean isNeedUpdate, boolean isNeedSyncOtherApp);

    void onScoreUpdateInfoLoaded(boolean success, String msg, ScoreUpdateInfoEntity scoreUpdateInfoEntity);
}
