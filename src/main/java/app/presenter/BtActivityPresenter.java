/*
 * Fetches the activity list and submits an activity entry, and reports each result to the held
 * BTActivityListCallback as (flag, message, data). A failure carries the error text with null
 * data, and a success carries a null message with the parsed entity. Each result is skipped when
 * the callback reference is null.
 */
package app.presenter;

import com.dormetra.app.model.BTActivityList;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BTActivityListCallback;

public class BtActivityPresenter extends ValueHolder<BTActivityListCallback> {


    public BtActivityPresenter(BTActivityListCallback value) {
        super(value);
    }

    public void loadBtActivityList() {
        ApiClient.requestBtActivityList(new HttpCallback<BTActivityList>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onBTActivityList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(BTActivityList data) {
                if (value != null) {
                    value.onBTActivityList(true, null, data);
                }
            }
        });
    }

    /**
     * jsonStr is taken as finished JSON and wrapped in a UTF-8 JSON request body without being
     * checked. The submit outcome goes to onBTNormalResult, separate from the list's
     * onBTActivityList.
     */
    public void submitBtActivity(String jsonStr) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        ApiClient.requestSubmitBtActivity(RequestBody.create(mediaType, jsonStr), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onBTNormalResult(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onBTNormalResult(true, null, data);
                }
            }
        });
    }

}
