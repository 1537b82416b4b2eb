/*
 * Posts one YinLie test result as JSON through ApiClient and reports the server's
 * YinLieResultEntity, along with the submitted point, to the callback in the inherited value
 * field.
 */
package app.presenter;

import com.dormetra.app.model.YinLieResultEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YinLieCallback;

public class YinLieResultPresenter extends ValueHolder<YinLieCallback> {
    public YinLieResultPresenter(YinLieCallback yinLieCallback) {
        super(yinLieCallback);
    }

    /**
     * The four ids and point go out under snake_case keys; point is final so both callbacks can
     * capture it, and onYinLieResult receives it on failure as well as on success.
     */
    public void submitYinLieResult(int subLevelId, int levelId, int testId, int miniScoreId, final int point) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sublevel_id", subLevelId);
            jsonObject.put("level_id", levelId);
            jsonObject.put("test_id", testId);
            jsonObject.put("mini_score_id", miniScoreId);
            jsonObject.put("point", point);
        } catch (JSONException e) {
            // A failed put only prints the stack trace; the request is still sent with the keys
            // added before it.
            e.printStackTrace();
        }
        ApiClient.requestYinLieResult(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<YinLieResultEntity>() {
            @Override
            public void onSuccess(YinLieResultEntity yinLieResultEntity) {
                if (YinLieResultPresenter.this.value != null) {
                    YinLieResultPresenter.this.value.onYinLieResult(true, null, yinLieResultEntity, point);
                }
            }

            @Override
            public void onError(String message) {
                if (YinLieResultPresenter.this.value != null) {
                    YinLieResultPresenter.this.value.onYinLieResult(false, message, null, point);
                }
            }
        });
    }
}
