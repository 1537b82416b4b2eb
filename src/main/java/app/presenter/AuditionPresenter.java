/*
 * Sends one audition id to the server as a JSON body and reports the outcome to the
 * BooleanResultCallback held by ValueHolder.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BooleanResultCallback;

public class AuditionPresenter extends ValueHolder<BooleanResultCallback> {

    public AuditionPresenter(BooleanResultCallback value) {
        super(value);
    }


    /**
     * Wraps audition_id in a one-key object, so 42 becomes {"audition_id":42}, and posts it
     * through requestDeleteAudition. onBooleanResult receives the success flag, the error text and
     * the result.
     */
    public void submitAudition(int audition_id) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("audition_id", audition_id);
        } catch (JSONException e) {
            // If put throws, the exception is only printed and the empty object {} is still sent.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestDeleteAudition(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onBooleanResult(false,err,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value!=null){
                    value.onBooleanResult(true,null,data);
                }
            }
        });

    }
}
