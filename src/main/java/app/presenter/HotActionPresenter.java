/*
 * Posts a hot-action submission and loads the hot-action list, reporting each outcome to the
 * HotActionCallback held in value through a separate method. Both handlers skip delivery when
 * value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.HotActionCallback;

import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotActionPresenter extends ValueHolder<HotActionCallback> {

    public HotActionPresenter(HotActionCallback v) {
        super(v);
    }


    /**
     * param is used as the JSON body exactly as passed; this method adds no fields and does no
     * validation.
     */
    public void submitHotAction(String param) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, param);
        ApiClient.requestSubmitHotAction(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    // The NormalResult itself is forwarded here, so the view can inspect its
                    // content as well as the flag.
                    value.onNormalResult(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onNormalResult(false, message, null);
                }
            }
        });

    }


    public void loadHotActions() {
        ApiClient.requestHotActionList(new HttpCallback<HotActionListEntity>() {
            @Override
            public void onSuccess(HotActionListEntity result) {
                if (value != null) {
                    value.onHotActionList(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onHotActionList(false, message, null);
                }
            }
        });
    }

}
