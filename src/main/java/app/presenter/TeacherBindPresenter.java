/*
 * Verifies a teacher–student binding code and queries a student's binding status, reporting to the
 * held ResultStatusCallback. The two calls use separate callback methods: verification reports
 * through onNormalResultReceived and the status query through onNormalResultSubmitted. Both pass
 * (false, message, null) on error and (true, null, data) on success, and do nothing when the
 * callback is null.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ResultStatusCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherBindPresenter extends ValueHolder<ResultStatusCallback> {

    public TeacherBindPresenter(ResultStatusCallback value) {
        super(value);
    }


    public void verifyBindCode(String teacherMobile,String studentMobile,int optype,String code){
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        // The body is {"teacher_mobile":…,"student_mobile":…,"optype":…,"sms_code":…}, with optype
        // passed through unchanged. If a put throws, the trace is printed and the body keeps only
        // the fields put before it.
        try {
            jsonObject.put("teacher_mobile",teacherMobile);
            jsonObject.put("student_mobile",studentMobile);
            jsonObject.put("optype",optype);
            jsonObject.put("sms_code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        ApiClient.requestTeacherBind(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (TeacherBindPresenter.this.value != null){
                    TeacherBindPresenter.this.value.onNormalResultReceived(false,msg,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (TeacherBindPresenter.this.value != null){
                    TeacherBindPresenter.this.value.onNormalResultReceived(true,null,data);
                }
            }
        });
    }

    public void queryBindStatus(String studentMobile){
        // A fixed 1 is passed as the second argument for every query. Only the student mobile
        // varies.
        ApiClient.requestBindStatus(studentMobile, 1, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (TeacherBindPresenter.this.value != null){
                    // This uses onNormalResultSubmitted, not onNormalResultReceived, so the view
                    // can tell a status reply from a verification reply.
                    TeacherBindPresenter.this.value.onNormalResultSubmitted(false,msg,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (TeacherBindPresenter.this.value != null){
                    TeacherBindPresenter.this.value.onNormalResultSubmitted(true,null,data);
                }
            }
        });
    }
}
