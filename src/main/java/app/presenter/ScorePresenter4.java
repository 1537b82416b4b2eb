/*
 * Sends score data to the server and loads score details and a teacher's students, reporting each
 * outcome to the held ScoreCallback. loadScore is the only method that branches: it checks
 * connectivity first, falls back to a SharedPreferences cache when offline, prefers
 * caller-supplied data when online, and only otherwise makes a request. The other methods post a
 * caller-built JSON string or a mobile number unchanged. Outcomes are dropped when the held value
 * is null.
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
import app.view.ScoreCallback;

public class ScorePresenter4 extends ValueHolder<ScoreCallback> {

    public ScorePresenter4(ScoreCallback value) {
        super(value);
    }

    public void uploadScoreJson(String jsonStr) {

        // jsonStr is sent verbatim as the body; nothing here checks that it is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        ApiClient.requestUploadScore(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    value.onResultUpdated(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onResultUpdated(false, msg, null);
                }
            }
        });
    }


    // 加载言奏成绩详情
    public void loadScore(int scoreId, ScoreYanZouEntity localData) {
        // Connectivity is read once at call time, and the branch chosen then holds even if the
        // network changes before a callback fires.
        boolean netConnected = NetworkUtil.isConnected(JYQFApplication.getAppContext());

        if (!netConnected) {
            // 无网络时从缓存读取
            String cacheKey = "cache_key_score_download" + scoreId;
            String cache = SharedPreferencesMgr.getString(cacheKey, "");
            // An empty string, which is also the default for a missing key, leads to the fixed
            // disconnected message with null data; both offline outcomes pass true as the fourth
            // flag and false as the fifth.
            if (!TextUtils.isEmpty(cache)) {
                ScoreYanZouEntity cachedData = new Gson().fromJson(cache, ScoreYanZouEntity.class);
                if (value != null) {
                    value.onScoreYanZou(true, null, cachedData, true, false);
                }
            } else {
                if (value != null) {
                    value.onScoreYanZou(false, "网络连接已断开", null, true, false);
                }
            }
            return;
        }


        // 有网络
        if (localData != null) {
            // 使用本地数据
            if (value != null) {
                // localData is delivered synchronously, before this method returns, with the
                // fourth flag false and the fifth true; no request is made and the cache is not
                // read.
                value.onScoreYanZou(true, null, localData, false, true);
            }
        } else {
            // 从网络加载
            ApiClient.requestScoreYanZou(scoreId, new HttpCallback<ScoreYanZouEntity>() {
                @Override
                public void onSuccess(ScoreYanZouEntity res) {
                    if (value != null) {
                        // Network results pass false for both flags, which sets them apart from
                        // the offline and local-data cases.
                        value.onScoreYanZou(true, null, res, false, false);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (value != null) {
                        value.onScoreYanZou(false, msg, null, false, false);
                    }
                }
            });
        }
    }


    // 加载老师的学生列表
    public void loadStudents(String mobile) {
        ApiClient.requestStudentsOfTeacherAlt(mobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override
            public void onSuccess(StudentsOfTeacherEntity res) {
                if (value != null) {
                    value.onStudents(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onStudents(false, msg, null);
                }
            }
        });
    }

    // 保存老师给学生的打的成绩
    public void saveScoreDetail(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiClient.requestSaveScoreDetail(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    value.onResult(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onResult(false, msg, null);
                }
            }
        });
    }


}
