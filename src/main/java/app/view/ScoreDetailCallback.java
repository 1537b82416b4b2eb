/*
 * Page callback for a ScoreDetailEntity, a TryListenList, a VXPayResultEntity and four
 * NormalResult outcomes. Three of those are told apart by the suffixes A, B and C, and the fourth
 * carries an item index.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.VXPayResultEntity;

public interface ScoreDetailCallback {
    void onNormalResultWithIndex(boolean success, String msg, NormalResult data, int itemIndex);

    void onNormalResultC(boolean success, String msg, NormalResult data);

    void onVXPayResultLoaded(boolean success, String msg, VXPayResultEntity data);

    void onNormalResultA(boolean success, String msg, NormalResult data);

    /**
     * This method and onTryListenListLoaded take a boxed Boolean; the rest take a primitive
     * boolean.
     */
    void onNormalResultB(Boolean success, String msg, NormalResult data);

    void onScoreDetailLoaded(boolean success, String msg, ScoreDetailEntity data);

    void onTryListenListLoaded(Boolean success, String msg, TryListenList data);
}
