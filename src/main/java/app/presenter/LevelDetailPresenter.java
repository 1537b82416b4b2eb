/*
 * Fetches big-level and small-level detail records by id and reports each to its own callback
 * method, onBigLevelDetail or onSmallLevelDetail. Each report carries the success flag, plus the
 * error message on failure or the entity on success. The two loads are independent, since neither
 * reads state the other sets. Replies are delivered only if the inherited value field is non-null
 * when they arrive.
 */
package app.presenter;

import com.dormetra.app.model.YLCGBigLevelDetailEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.LevelDetailCallback;

public class LevelDetailPresenter extends ValueHolder<LevelDetailCallback> {
    public LevelDetailPresenter(LevelDetailCallback callback) {
        super(callback);
    }

    /**
     * 加载大等级详情
     */
    public void loadBigLevelDetail(int levelId) {
        // levelId is passed straight to the request, and no range check happens here.
        ApiClient.requestYlcgBigLevelDetail(levelId, new HttpCallback<YLCGBigLevelDetailEntity>() {
            @Override
            public void onError(String message) {
                LevelDetailCallback callback = value;
                if (callback != null) {
                    callback.onBigLevelDetail(false, message, null);
                }
            }

            @Override
            public void onSuccess(YLCGBigLevelDetailEntity data) {
                LevelDetailCallback callback = value;
                if (callback != null) {
                    callback.onBigLevelDetail(true, null, data);
                }
            }
        });
    }

    /**
     * 加载小等级详情
     */
    public void loadSmallLevelDetail(int sublevelId) {
        // sublevelId is forwarded without a check. Because small-level replies go to their own
        // callback method, they cannot be confused with big-level ones, even when both loads are
        // in flight.
        ApiClient.requestYlcgSmallLevelDetail(sublevelId, new HttpCallback<YLCGSmallLevelDetailEntity>() {
            @Override
            public void onError(String message) {
                LevelDetailCallback callback = value;
                if (callback != null) {
                    callback.onSmallLevelDetail(false, message, null);
                }
            }

            @Override
            public void onSuccess(YLCGSmallLevelDetailEntity data) {
                LevelDetailCallback callback = value;
                if (callback != null) {
                    callback.onSmallLevelDetail(true, null, data);
                }
            }
        });
    }
}
