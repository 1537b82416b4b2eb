/*
 * Builds a JSON operation record from plain arguments, posts it through ApiClient and reports the
 * server's result to the callback held in the inherited value field.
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
import app.view.ResultCallback2;

public class OperationRecordPresenter extends ValueHolder<ResultCallback2> {
    public OperationRecordPresenter(ResultCallback2 resultCallback2) {
        super(resultCallback2);
    }

    /**
     * The snake_case keys are the names the server receives, so renaming one changes the request;
     * operationTime goes out as a JSON long with no unit conversion here, and a null mobile
     * argument makes org.json drop that key instead of sending JSON null.
     */
    public void submitOperationRecord(String teacherMobile, String studentMobile, int operationNum, int operationType, long operationTime, int leftNum) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_mobile", teacherMobile);
            jsonObject.put("student_mobile", studentMobile);
            jsonObject.put("operation_num", operationNum);
            jsonObject.put("operation_type", operationType);
            jsonObject.put("operation_time", operationTime);
            jsonObject.put("left_num", leftNum);
        } catch (JSONException e) {
            // If a put fails, only the stack trace is printed and the request still goes out with
            // the keys added so far.
            e.printStackTrace();
        }
        // onResult gets true and the NormalResult, or false with the message and a null result;
        // nothing is delivered when value is null.
        ApiClient.requestOperationRecord(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (OperationRecordPresenter.this.value != null) {
                    OperationRecordPresenter.this.value.onResult(true, null, normalResult);
                }
            }

            @Override
            public void onError(String message) {
                if (OperationRecordPresenter.this.value != null) {
                    OperationRecordPresenter.this.value.onResult(false, message, null);
                }
            }
        });
    }
}
