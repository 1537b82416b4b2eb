/*
 * Loads exam lists and score details, and submits exam and YLCG results, over ApiClient, reporting
 * each outcome to the held ExamScoreCallback through one method per kind of request. Only
 * loadScoreDetail branches: it checks connectivity first, then a caller-supplied preloaded score,
 * and only then goes to the network. It tells the callback which source it used through two
 * trailing flags. Each callback is guarded by a null check on value, so a response that arrives
 * with value null is discarded.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.ExamResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ExamScoreCallback;

public class ExamPresenter extends ValueHolder<ExamScoreCallback> {
    public ExamPresenter(ExamScoreCallback callback) { super(callback); }

    public void loadExamList(int baseSublevelId) {
        ApiClient.requestExamList(baseSublevelId, new HttpCallback<ExamListEntity>() {
            @Override public void onSuccess(ExamListEntity d) { if (value != null) value.onExamList(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onExamList(false, e, null); }
        });
    }

    public void submitExamResult(String json) {
        ApiClient.requestExamResult(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json),
                new HttpCallback<ExamResultEntity>() {
                    @Override public void onSuccess(ExamResultEntity d) { if (value != null) value.onExamResult(true, null, d); }
                    @Override public void onError(String e) { if (value != null) value.onExamResult(false, e, null); }
                });
    }

    /**
     * The fourth flag passed to onScoreYanZou is true only on the two offline outcomes, and the
     * fifth only when preloadedData is used; a network fetch sets both to false. Connectivity is
     * checked before preloadedData, so when offline a preloaded score is ignored and the cache is
     * used instead.
     */
    public void loadScoreDetail(int scoreId, ScoreYanZouEntity preloadedData) {
        // Offline: fall back to the locally cached score, if any
        if (!NetworkUtil.isConnected(JYQFApplication.getAppContext())) {
            // The cache key is the prefix followed by the id, e.g. scoreId 42 reads
            // "cache_key_score_download42"; the empty default makes a missing entry take the
            // failure branch below.
            String cache = SharedPreferencesMgr.getString("cache_key_score_download" + scoreId, "");
            if (!TextUtils.isEmpty(cache)) {
                ScoreYanZouEntity s = new Gson().fromJson(cache, ScoreYanZouEntity.class);
                if (value != null) value.onScoreYanZou(true, null, s, true, false);
            } else {
                // With no cache and no network the call fails with a fixed message and null data,
                // still flagged as offline.
                if (value != null) value.onScoreYanZou(false, "网络连接已断开", null, true, false);
            }
            // Returning here keeps the offline path from falling through to the preloaded data or
            // a network call.
            return;
        }
        // Preloaded data is delivered as it is, without contacting the server, so it is not
        // refreshed here.
        if (preloadedData != null) {
            if (value != null) value.onScoreYanZou(true, null, preloadedData, false, true);
            return;
        }
        ApiClient.requestScoreYanZou(scoreId, new HttpCallback<ScoreYanZouEntity>() {
            @Override public void onSuccess(ScoreYanZouEntity d) { if (value != null) value.onScoreYanZou(true, null, d, false, false); }
            @Override public void onError(String e) { if (value != null) value.onScoreYanZou(false, e, null, false, false); }
        });
    }

    public void loadScoreUpdateInfo(int scoreId) {
        ApiClient.requestScoreUpdateInfo(scoreId, new HttpCallback<ScoreUpdateInfoEntity>() {
            @Override public void onSuccess(ScoreUpdateInfoEntity d) { if (value != null) value.onScoreUpdated(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onScoreUpdated(false, e, null); }
        });
    }

    public void submitYlcgResult(String json) {
        ApiClient.requestYlcgResult(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json),
                new HttpCallback<YLCGResultEntity>() {
                    @Override public void onSuccess(YLCGResultEntity d) { if (value != null) value.onYLCGResult(true, null, d); }
                    @Override public void onError(String e) { if (value != null) value.onYLCGResult(false, e, null); }
                });
    }
}
