/*
 * Drives a teacher-binding flow against ApiClient in three steps: look up teacher info by mobile,
 * send an SMS code, then submit the binding with that code. Each step reports to the
 * BindTeacherCallback in the inherited value field through its own method, as (true, null, result)
 * on success or (false, message, null) on failure. The presenter keeps no state between steps, so
 * the caller must carry the mobiles and the code from one call to the next.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BindTeacherCallback;

import com.dormetra.app.model.BindTeacherInfo;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTeacherPresenter extends ValueHolder<BindTeacherCallback> {
    public BindTeacherPresenter(BindTeacherCallback callback) {
        super(callback);
    }

    public void loadBindTeacher(String mobile) {
        ApiClient.requestBindTeacher(mobile, new HttpCallback<BindTeacherInfo>() {
            @Override
            public void onSuccess(BindTeacherInfo result) {
                if (value != null) {
                    value.onBindTeacherInfo(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onBindTeacherInfo(false, message, null);
                }
            }
        });
    }

    /**
     * The 0 is passed to ApiClient as given. Only the success flag and message reach the view
     * through onNotify; the returned NormalResult is not forwarded.
     */
    public void sendBindSmsCode(String to) {
        ApiClient.requestSendBindSmsCode(to, 0, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    value.onNotify(true, null);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onNotify(false, message);
                }
            }
        });
    }

    public void bindTeacher(String teacherMobile, String studentMobile, String smsCode) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // Builds a body such as {"teacher_mobile":"a","student_mobile":"b","sms_code":"1234"}; if
        // a put throws, the exception is only printed and the body is sent with the keys added
        // before it.
        JSONObject json = new JSONObject();
        try {
            json.put("teacher_mobile", teacherMobile);
            json.put("student_mobile", studentMobile);
            json.put("sms_code", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        ApiClient.requestBindTeacherWithCode(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    value.onResult(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onResult(false, message, null);
                }
            }
        });
    }

}
