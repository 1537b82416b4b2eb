/*
 * Sends the server requests for a featured teacher: loading the teacher info, deleting a student's
 * registration by mobile number, and applying to a teacher. Each method starts an ApiClient
 * request and passes an HttpCallback that forwards the outcome to the view held by the ValueHolder
 * base. The outcome arrives as (success flag, error message, data), with a null message on success
 * and null data on failure. If the held callback is null when the answer arrives, the answer is
 * dropped.
 */
package app.presenter;

import android.app.Dialog;

import com.dormetra.app.model.BeautifulTeacherInfo;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BeautifulTeacherCallback;

public class BeautifulTeacherPresenter extends ValueHolder<BeautifulTeacherCallback> {

    public BeautifulTeacherPresenter(BeautifulTeacherCallback value) {
        super(value);
    }

    public void loadBeautifulTeacherInfo() {
        ApiClient.requestBeautifulTeacher(new HttpCallback<BeautifulTeacherInfo>() {

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onBeautifulTeacher(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(BeautifulTeacherInfo data) {
                if (value != null) {
                    value.onBeautifulTeacher(true, null, data);
                }
            }
        });
    }

    /**
     * The mobile string goes to the delete request as given. Both outcomes are reported through
     * onNormalResult, not onBeautifulTeacher, so the view tells them apart by method.
     */
    public void deleteRegistration(String mobile) {
        ApiClient.requestDeleteTopTeacherStudent(mobile, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalResult(true, null, data);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onNormalResult(false, errMsg, null);
                }
            }


        });
    }

    /**
     * The dialog is never used here. It is handed back unchanged in both outcomes through
     * onNormalResultWithDialog, so the view receives the same dialog that started the application.
     */
    public void applyForTeacher(int id, String username, String mobile, Dialog dialog) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // The JSON body holds the teacher id, the student's name and mobile, and a constant year
        // value. It is sent as UTF-8 JSON.
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("top_teacher_id", id);
            paramObject.put("student_name", username);
            paramObject.put("student_mobile", mobile);
            paramObject.put("year", "2024");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.requestApplyTeacher(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<NormalResult>() {

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onNormalResultWithDialog(false, errMsg, null, dialog);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalResultWithDialog(true, null, data, dialog);
                }
            }
        });

    }


}
