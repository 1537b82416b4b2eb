/*
 * Gathers the score screen's network work in one presenter: saving display settings, verify info,
 * submitting play and homework results, posting a raw JSON body, loading score detail with an
 * offline cache fallback, and loading update info, user profile, per-score settings and QianPi
 * info. Every outcome goes to one UserScoreCallback method on the inherited value field and is
 * dropped when that field is null. The two submit methods that take a params object and a Dialog
 * hand both back unchanged in their callback.
 */
package app.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.UserScoreSettingEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserScoreCallback;

public class ScorePresenter3 extends ValueHolder<UserScoreCallback> {
    public ScorePresenter3(UserScoreCallback userScoreCallback) {
        super(userScoreCallback);
    }

    /**
     * showPoint and showCursor go out as JSON numbers while showBall and eyeCare go out as JSON
     * booleans; the keys are the field names the server receives.
     */
    public void updateShowSettings(int scoreId, String mobile, int showPoint, int showCursor, boolean showBall, boolean eyeCare) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("score_id", scoreId);
            jsonObject.put("show_point", showPoint);
            jsonObject.put("show_cursor", showCursor);
            jsonObject.put("show_ball", showBall);
            jsonObject.put("is_eye_care", eyeCare);
        } catch (JSONException e) {
            // A failed put only prints a stack trace; the request is still sent with the keys
            // added before it.
            e.printStackTrace();
        }
        // Both outcomes go to onScoreNormalCheck, failure with a null NormalResult.
        ApiClient.requestSaveUserScoreSetting(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreNormalCheck(true, null, normalResult);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreNormalCheck(false, message, null);
                }
            }
        });
    }

    /**
     * Requests verify info for the given mobile and reports it through onScoreVerify.
     */
    public void verify(String mobile) {
        // mobile goes to ApiClient unchanged; a response arriving after value has become null is
        // dropped.
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {
            @Override
            public void onSuccess(VerifyInfo verifyInfo) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreVerify(true, null, verifyInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreVerify(false, message, null);
                }
            }
        });
    }

    /**
     * Posts a play record built from the params object; both callbacks return getPlayResultParams
     * and dialog to onScorePlayNormal, so the two parameters are final to be captured by the
     * anonymous callback.
     */
    public void submitPlayResult(final GetPlayResultParams getPlayResultParams, final Dialog dialog) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // Values are read straight from the params object's fields, so a null
            // getPlayResultParams throws NullPointerException here, which the JSONException catch
            // does not handle, and no request is sent.
            jsonObject.put("vcvideo_id", getPlayResultParams.vcvideo_id);
            jsonObject.put("video_course_id", getPlayResultParams.video_course_id);
            jsonObject.put("mobile", getPlayResultParams.mobile);
            jsonObject.put("score_id", getPlayResultParams.score_id);
            // star_num is always sent as 0, whatever the params object holds.
            jsonObject.put("star_num", 0);
            jsonObject.put("tempo", getPlayResultParams.tempo);
            jsonObject.put("point", getPlayResultParams.point);
            jsonObject.put("error_num", getPlayResultParams.error_num);
            jsonObject.put("fast_num", getPlayResultParams.fast_num);
            jsonObject.put("slow_num", getPlayResultParams.slow_num);
            jsonObject.put("slow_off_num", getPlayResultParams.slow_off_num);
            jsonObject.put("fast_off_num", getPlayResultParams.fast_off_num);
            jsonObject.put("miss_num", getPlayResultParams.miss_num);
            jsonObject.put("mode", getPlayResultParams.mode);
            jsonObject.put("total_num", getPlayResultParams.total_num);
            jsonObject.put("keyboard", getPlayResultParams.keyboard);
            jsonObject.put("complete_time", getPlayResultParams.complete_time);
            jsonObject.put("coplay", getPlayResultParams.coplay);
            jsonObject.put("right_num", getPlayResultParams.right_num);
            jsonObject.put("segment_end", getPlayResultParams.segment_end);
            jsonObject.put("segment_start", getPlayResultParams.segment_start);
            // play_back_path is always sent empty here, unlike submitHomeworkResult, which adds it
            // only when the params carry a non-empty path.
            jsonObject.put("play_back_path", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The params and dialog passed back are the same objects the caller gave, captured when
        // the request is made.
        ApiClient.requestPlayHomeworkRecord(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScorePlayNormal(true, null, normalResult, getPlayResultParams, dialog);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScorePlayNormal(false, message, null, getPlayResultParams, dialog);
                }
            }
        });
    }

    /**
     * The caller's json string is posted verbatim to the score download endpoint; its shape is up
     * to the caller and the outcome goes to onScoreNormalResult.
     */
    public void submitRawResult(String json) {
        ApiClient.requestScoreDownload(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreNormalResult(true, null, normalResult);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreNormalResult(false, message, null);
                }
            }
        });
    }

    /**
     * Posts a homework play record; compared with submitPlayResult it adds homework_id,
     * measure_num and record_type, omits vcvideo_id, video_course_id and star_num, and answers
     * through onScorePlayResult with a PlayResultEntity.
     */
    public void submitHomeworkResult(final GetPlayResultParams getPlayResultParams, final Dialog dialog) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complete_time", getPlayResultParams.complete_time);
            jsonObject.put("coplay", getPlayResultParams.coplay);
            jsonObject.put("error_num", getPlayResultParams.error_num);
            jsonObject.put("fast_num", getPlayResultParams.fast_num);
            jsonObject.put("fast_off_num", getPlayResultParams.fast_off_num);
            jsonObject.put("homework_id", getPlayResultParams.homework_id);
            jsonObject.put("measure_num", getPlayResultParams.measure_num);
            jsonObject.put("miss_num", getPlayResultParams.miss_num);
            jsonObject.put("mode", getPlayResultParams.mode);
            jsonObject.put("point", getPlayResultParams.point);
            jsonObject.put("record_type", getPlayResultParams.record_type);
            jsonObject.put("right_num", getPlayResultParams.right_num);
            jsonObject.put("score_id", getPlayResultParams.score_id);
            jsonObject.put("segment_end", getPlayResultParams.segment_end);
            jsonObject.put("segment_start", getPlayResultParams.segment_start);
            jsonObject.put("slow_num", getPlayResultParams.slow_num);
            jsonObject.put("slow_off_num", getPlayResultParams.slow_off_num);
            jsonObject.put("tempo", getPlayResultParams.tempo);
            jsonObject.put("total_num", getPlayResultParams.total_num);
            jsonObject.put("keyboard", getPlayResultParams.keyboard);
            jsonObject.put("mobile", getPlayResultParams.mobile);
            // A null or empty path leaves the key out of the body altogether rather than sending
            // an empty string.
            if (!TextUtils.isEmpty(getPlayResultParams.play_back_path)) {
                jsonObject.put("play_back_path", getPlayResultParams.play_back_path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestPlayResult(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<PlayResultEntity>() {
            @Override
            public void onSuccess(PlayResultEntity playResultEntity) {
                if (ScorePresenter3.this.value != null) {
                    // Success passes the PlayResultEntity together with the original params and
                    // dialog.
                    ScorePresenter3.this.value.onScorePlayResult(true, null, playResultEntity, getPlayResultParams, dialog);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    // On failure the params argument is null although dialog is still passed, so
                    // the view's error branch cannot rely on the params.
                    ScorePresenter3.this.value.onScorePlayResult(false, message, null, null, dialog);
                }
            }
        });
    }

    /**
     * The two trailing booleans of onScoreYanZouResult mark the path taken: true,false offline,
     * false,true when the caller's entity is reused, and false,false after a network fetch.
     * Connectivity is checked first, so an offline call ignores scoreYanZouEntity even when one is
     * passed.
     */
    public void loadScoreDetail(int scoreId, ScoreYanZouEntity scoreYanZouEntity) {
        // Offline: fall back to the cached download for this score
        if (!NetworkUtil.isConnected(JYQFApplication.getAppContext())) {
            // The cache key is the prefix plus the id, so scoreId 42 reads
            // cache_key_score_download42; this class only reads that key and never writes it.
            String string = SharedPreferencesMgr.getString("cache_key_score_download" + scoreId, "");
            if (!TextUtils.isEmpty(string)) {
                ScoreYanZouEntity cachedEntity = new Gson().fromJson(string, ScoreYanZouEntity.class);
                if (this.value != null) {
                    // Returning right after delivery keeps the offline path from reaching the
                    // network branch below.
                    this.value.onScoreYanZouResult(true, null, cachedEntity, true, false);
                    return;
                }
                // When value is null each offline branch just returns, so no request is attempted
                // while disconnected.
                return;
            }
            if (this.value != null) {
                // With no cached copy the offline path reports failure with a fixed message string
                // and a null entity.
                this.value.onScoreYanZouResult(false, "网络连接已断开", null, true, false);
                return;
            }
            return;
        }
        // Online, a non-null entity from the caller is delivered as is and no request is made.
        if (scoreYanZouEntity != null) {
            if (this.value != null) {
                this.value.onScoreYanZouResult(true, null, scoreYanZouEntity, false, true);
            }
        } else {
            // Only an online call with a null entity reaches the network, and the fetched entity
            // is not written to the cache.
            ApiClient.requestScoreYanZou(scoreId, new HttpCallback<ScoreYanZouEntity>() {
                @Override
                public void onSuccess(ScoreYanZouEntity entity) {
                    if (ScorePresenter3.this.value != null) {
                        ScorePresenter3.this.value.onScoreYanZouResult(true, null, entity, false, false);
                    }
                }

                @Override
                public void onError(String message) {
                    if (ScorePresenter3.this.value != null) {
                        ScorePresenter3.this.value.onScoreYanZouResult(false, message, null, false, false);
                    }
                }
            });
        }
    }

    /**
     * Fetches update info for scoreId and reports it through onScoreUpdateInfo, with a null entity
     * on failure.
     */
    public void loadScoreUpdate(int scoreId) {
        ApiClient.requestScoreUpdateInfo(scoreId, new HttpCallback<ScoreUpdateInfoEntity>() {
            @Override
            public void onSuccess(ScoreUpdateInfoEntity scoreUpdateInfoEntity) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreUpdateInfo(true, null, scoreUpdateInfoEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreUpdateInfo(false, message, null);
                }
            }
        });
    }

    /**
     * mobile and version are passed through unchanged; the success flag is sent boxed as
     * Boolean.TRUE or Boolean.FALSE.
     */
    public void loadUserProfile(String mobile, String version) {
        ApiClient.requestUserProfile(mobile, version, new HttpCallback<UserProfileEntity>() {
            @Override
            public void onSuccess(UserProfileEntity userProfileEntity) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreUserProfile(Boolean.TRUE, null, userProfileEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreUserProfile(Boolean.FALSE, message, null);
                }
            }
        });
    }

    /**
     * Loads the settings for this mobile and scoreId; the outcome goes to onUserScoreSetting, with
     * a null entity on failure.
     */
    public void loadUserScoreSetting(String mobile, int scoreId) {
        ApiClient.requestUserScoreSetting(mobile, scoreId, new HttpCallback<UserScoreSettingEntity>() {
            @Override
            public void onSuccess(UserScoreSettingEntity userScoreSettingEntity) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onUserScoreSetting(true, null, userScoreSettingEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onUserScoreSetting(false, message, null);
                }
            }
        });
    }

    /**
     * Loads the QianPi info for the given student mobile and score id and reports it through
     * onScoreQianPi.
     */
    public void loadCorrectionInfo(String studentMobile, int scoreId) {
        // studentMobile and scoreId are passed to ApiClient unchanged; failure delivers a null
        // GetQianPiInfo.
        ApiClient.requestQianPiInfo(studentMobile, scoreId, new HttpCallback<GetQianPiInfo>() {
            @Override
            public void onSuccess(GetQianPiInfo getQianPiInfo) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreQianPi(true, null, getQianPiInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (ScorePresenter3.this.value != null) {
                    ScorePresenter3.this.value.onScoreQianPi(false, message, null);
                }
            }
        });
    }
}
