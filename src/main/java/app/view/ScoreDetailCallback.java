package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.VXPayResultEntity;

public interface ScoreDetailCallback {
    void onNormalResultWithIndex(boolean result, String msg, NormalResult data, int itemIndex);

    void onNormalResultC(boolean result, String msg, NormalResult data);

    void onVXPayResultLoaded(boolean result, String msg, VXPayResultEntity data);

    void onNormalResultA(boolean result, String msg, NormalResult data);

    void onNormalResultB(Boolean is_required_pay, String msg, NormalResult data);

    void onScoreDetailLoaded(boolean result, String msg, ScoreDetailEntity data);

    void onTryListenListLoaded(Boolean result, String msg, TryListenList data);
}
