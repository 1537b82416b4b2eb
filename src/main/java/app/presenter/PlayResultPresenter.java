/*
 * Handles server traffic around a finished play. It looks up verify info for a mobile, posts a
 * play result, and loads harmony-score and QianPi data. Each method makes one ApiClient request
 * and forwards the outcome to the PlayResultCallback in value, and drops it when value is null.
 * submitPlayResult copies the fields of GetPlayResultParams into a JSON body, and when the request
 * completes it hands the caller's Dialog back with the response; on success it also returns the
 * same params object that was sent.
 */
package app.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PlayResultCallback;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.requestparams.GetPlayResultParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayResultPresenter extends ValueHolder<PlayResultCallback> {

    public PlayResultPresenter(PlayResultCallback value) {
        super(value);
    }

    public void loadVerifyInfo(final String mobile) {
        // mobile is forwarded exactly as given.
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {
            @Override
            public void onSuccess(VerifyInfo response) {
                if (value != null) {
                    value.onVerifyInfo(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onVerifyInfo(false, error, null);
                }
            }
        });
    }

    /**
     * 提交练琴结果
     * @param params   练琴结果参数
     * @param loadDialog 随结果一并回传的对话框
     */
    public void submitPlayResult(final GetPlayResultParams params, final Dialog loadDialog) {
        // Each JSON key matches the params field name it is read from, so a new field in
        // GetPlayResultParams reaches the server only if a matching put is added here.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject data = new JSONObject();
        try {
            // A JSONException from any put is only printed, and the request still goes out with
            // the fields put before the failure.
            data.put("complete_time", params.complete_time);
            data.put("coplay", params.coplay);
            data.put("error_num", params.error_num);
            data.put("fast_num", params.fast_num);
            data.put("fast_off_num", params.fast_off_num);
            data.put("homework_id", params.homework_id);
            data.put("measure_num", params.measure_num);
            data.put("miss_num", params.miss_num);
            data.put("mode", params.mode);
            data.put("point", params.point);
            data.put("record_type", params.record_type);
            data.put("right_num", params.right_num);
            data.put("score_id", params.score_id);
            data.put("segment_end", params.segment_end);
            data.put("segment_start", params.segment_start);
            data.put("slow_num", params.slow_num);
            data.put("slow_off_num", params.slow_off_num);
            data.put("tempo", params.tempo);
            data.put("total_num", params.total_num);
            data.put("keyboard", params.keyboard);
            data.put("mobile", params.mobile);
            // play_back_path is added only when it is non-empty, so a null or "" path leaves the
            // key out rather than sending an empty value.
            if (!TextUtils.isEmpty(params.play_back_path)) {
                data.put("play_back_path", params.play_back_path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, data.toString());
        // The dialog is not touched here; it is only carried through to the callback on both
        // paths.
        ApiClient.requestPlayResult(body, new HttpCallback<PlayResultEntity>() {
            @Override
            public void onSuccess(PlayResultEntity response) {
                if (value != null) {
                    // On success the callback gets the same params object that was sent, next to
                    // the response.
                    value.onPlayResult(true, null, response, params, loadDialog);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    // On failure params is passed as null, so a callback can rely on having the
                    // params only on the success path; the dialog is still returned.
                    value.onPlayResult(false, error, null, null, loadDialog);
                }
            }
        });
    }

    public void loadHarmonyScore(final int aAccompanyId,
                                 final int bAccompanyId,
                                 final int scoreId) {
        // The three ids are forwarded in the order aAccompanyId, bAccompanyId, scoreId, with no
        // checks.
        ApiClient.requestHarmonyScoreInfo(aAccompanyId, bAccompanyId, scoreId, new HttpCallback<HarmonyScoreInfoEntity>() {
            @Override
            public void onSuccess(HarmonyScoreInfoEntity response) {
                if (value != null) {
                    value.onHarmonyScore(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onHarmonyScore(false, error, null);
                }
            }
        });
    }

    public void loadQianPi(final String studentMobile, final int scoreId) {
        // studentMobile and scoreId are passed through unchanged, and the reply reaches
        // onQianPiInfo.
        ApiClient.requestQianPiInfo(studentMobile, scoreId, new HttpCallback<GetQianPiInfo>() {
            @Override
            public void onSuccess(GetQianPiInfo response) {
                if (value != null) {
                    value.onQianPiInfo(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onQianPiInfo(false, error, null);
                }
            }
        });
    }
}
