/*
 * Checks an activation code for a mobile number and loads a teacher's students, reporting to
 * onResultReceived and onStudentsLoaded of the held callback. Both send (true, null, data) on
 * success and (false, message, null) on error. Both skip reporting if the inherited value field is
 * null when the reply arrives. The two requests share no state, so either can run first.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.NormalResultStudentCallback;

public class VerifyCodePresenter extends ValueHolder<NormalResultStudentCallback> {
    public VerifyCodePresenter(NormalResultStudentCallback callback) {
        super(callback);
    }

    /**
     * A null argument drops its key from the body.
     */
    public void verifyCode(String mobile, String codeValue) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            // For ("m1", "c1") the body is {"mobile":"m1","code_value":"c1"}. If put throws, the
            // trace is printed and the request still goes out with the keys set so far.
            param.put("mobile", mobile);
            param.put("code_value", codeValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestVerifyActiveCode(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                NormalResultStudentCallback callback = value;
                if (callback != null) {
                    callback.onResultReceived(false, message, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                NormalResultStudentCallback callback = value;
                if (callback != null) {
                    callback.onResultReceived(true, null, data);
                }
            }
        });
    }

    public void loadTeacherStudents(String mobile) {
        // Uses the same ApiClient method that ScorePresenter uses for its student list, so both
        // get StudentsOfTeacherEntity from one source.
        ApiClient.requestStudentsOfTeacher(mobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override
            public void onError(String message) {
                NormalResultStudentCallback callback = value;
                if (callback != null) {
                    callback.onStudentsLoaded(false, message, null);
                }
            }

            @Override
            public void onSuccess(StudentsOfTeacherEntity data) {
                NormalResultStudentCallback callback = value;
                if (callback != null) {
                    callback.onStudentsLoaded(true, null, data);
                }
            }
        });
    }
}
