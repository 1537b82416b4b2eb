package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGErrorDetailEntity;

public interface ScoreUpdateCallback {
    void onNormalResultReceived(boolean success, String errMsg, NormalResult yLCGErrorDetailEntity);

    void onYLCGErrorDetailLoaded(boolean success, String errMsg, YLCGErrorDetailEntity yLCGErrorDetailEntity);

    void onScoreYanZouLoaded(boolean success, String errMsg, ScoreYanZouEntity scoreYanZouEntity, boolean isNeedUpdate, boolean isNeedSyncOtherApp);

    void onScoreUpdateInfoLoaded(boolean isRequestSuccess, String errMsg, ScoreUpdateInfoEntity scoreUpdateInfoEntity);
}
