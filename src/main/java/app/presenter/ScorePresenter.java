/*
 * Handles score uploads, score detail loading and a teacher's student list for one
 * ScoreYanZouCallback held by the base class. loadScoreDetail is the only method that branches. It
 * chooses between an offline cache in shared preferences, data the caller already holds, and a
 * network request, and it tags its report with two flags that show which source was used. The two
 * posting methods send the caller's string as it is, so building valid JSON is the caller's job.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ScoreYanZouCallback;

public class ScorePresenter extends ValueHolder<ScoreYanZouCallback> {
    public ScorePresenter(ScoreYanZouCallback callback) {
        super(callback);
    }

    /**
     * Both outcomes go to onRequestFailed, with the flag as the only signal: true on success, or
     * false with the message on error. The server's NormalResult is not passed on.
     */
    public void submitScoreData(String json) {
        MediaType JSON =  MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, json);

        ApiClient.requestSubmitScoreData(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onRequestFailed(false, message);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onRequestFailed(true, null);
                }
            }
        });
    }

    /**
     * 加载乐谱详细信息
     */
    public void loadScoreDetail(int scoreId, ScoreYanZouEntity cachedData) {
        // The network check runs before cachedData is looked at. When offline, a non-null
        // cachedData is ignored and only the preferences cache is tried.
        boolean connected = NetworkUtil.isConnected(JYQFApplication.getAppContext());

        if (!connected) {
            // 无网络: 尝试从缓存加载
            String cacheKey = "cache_key_score_download" + scoreId;
            // For scoreId 42 the key is "cache_key_score_download42". A missing entry yields the
            // default "", which sends control to the offline error branch.
            String cachedJson = SharedPreferencesMgr.getString(cacheKey, "");

            if (!TextUtils.isEmpty(cachedJson)) {
                // Gson throws on a malformed cached string, and this method does not catch that
                // exception.
                ScoreYanZouEntity entity = new Gson().fromJson(cachedJson, ScoreYanZouEntity.class);
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    // The last two flags are (true, false) for any offline report, (false, true)
                    // when the caller's cachedData is returned, and (false, false) for a network
                    // reply, which lets the view tell the three sources apart.
                    callback.onScoreYanZouLoaded(true, null, entity, true, false);
                }
            } else {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onScoreYanZouLoaded(false, "网络连接已断开",
                        null, true, false);
                }
            }
            return;
        }

        // 如果传入了缓存数据，直接回调
        if (cachedData != null) {
            ScoreYanZouCallback callback = value;
            if (callback != null) {
                callback.onScoreYanZouLoaded(true, null, cachedData, false, true);
            }
            // Returning here skips the request entirely, so passing non-null cachedData while
            // online never refreshes it from the server.
            return;
        }

        // 有网络: API请求乐谱详情
        ApiClient.requestScoreYanZou(scoreId, new HttpCallback<ScoreYanZouEntity>() {
            @Override
            public void onError(String message) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onScoreYanZouLoaded(false, message, null, false, false);
                }
            }

            @Override
            public void onSuccess(ScoreYanZouEntity data) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onScoreYanZouLoaded(true, null, data, false, false);
                }
            }
        });
    }

    /**
     * 加载老师的学生列表
     */
    public void loadTeacherStudents(String teacherMobile) {
        ApiClient.requestStudentsOfTeacher(teacherMobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override
            public void onError(String message) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onStudentsLoaded(false, message, null);
                }
            }

            @Override
            public void onSuccess(StudentsOfTeacherEntity data) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onStudentsLoaded(true, null, data);
                }
            }
        });
    }

    /**
     * Posts the raw string the same way submitScoreData does, but results go to
     * onNormalResultReceived, with the NormalResult attached on success.
     */
    public void updateScoreDetail(String json) {
        MediaType JSON =  MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, json);

        ApiClient.requestUpdateScoreDetail(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onNormalResultReceived(false, message, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                ScoreYanZouCallback callback = value;
                if (callback != null) {
                    callback.onNormalResultReceived(true, null, data);
                }
            }
        });
    }
}
