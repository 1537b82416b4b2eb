/*
 * Backs a scoring screen with four requests, each reported to a different method of the held
 * TeacherStudentCallback. They fetch common words and the student list for a mobile number, submit
 * a score record for a list of students, and submit a single student's score. The two submit
 * methods build JSON bodies from their arguments, while the loaders pass on only what they are
 * given. Nothing is stored between calls, and each reply is dropped if the inherited value field
 * is null when it arrives.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.QPNormalWords;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherStudentCallback;

public class ScoreSubmitPresenter extends ValueHolder<TeacherStudentCallback> {
    public ScoreSubmitPresenter(TeacherStudentCallback callback) {
        super(callback);
    }

    public void loadQpWords() {
        ApiClient.requestNormalWords(new HttpCallback<QPNormalWords>() {
            @Override
            public void onError(String message) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onQPNormalWordsLoaded(false, message, null); }
            }
            @Override
            public void onSuccess(QPNormalWords data) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onQPNormalWordsLoaded(true, null, data); }
            }
        });
    }

    public void loadStudentsByMobile(String mobile) {
        // Calls requestStudentsOfTeacherAlt, not the requestStudentsOfTeacher method the other
        // presenters use, so the list here comes through that other ApiClient method.
        ApiClient.requestStudentsOfTeacherAlt(mobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override
            public void onError(String message) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onStudentsLoaded(false, message, null); }
            }
            @Override
            public void onSuccess(StudentsOfTeacherEntity data) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onStudentsLoaded(true, null, data); }
            }
        });
    }

    /**
     * Example: type 1, scoreId 9, teacher "t", name "n", url "u" and a two-element JSONArray send
     * type, score_id, teacher_mobile, name, url and student_list. With studentList null, the
     * student_list key is absent.
     */
    public void submitScoreRecord(int type, int scoreId, JSONArray studentList, String teacherMobile, String name, String url) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
            param.put("score_id", scoreId);
            param.put("teacher_mobile", teacherMobile);
            param.put("name", name);
            param.put("url", url);
            if (studentList != null) {
                param.put("student_list", studentList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestSubmitScoreRecord(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onNormalResultReceived(false, message, null); }
            }
            @Override
            public void onSuccess(NormalResult data) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onNormalResultReceived(true, null, data); }
            }
        });
    }

    /**
     * Reports through onNormalResultSubmitted rather than onNormalResultReceived, so a view can
     * keep this single-student reply apart from the one for submitScoreRecord.
     */
    public void submitStudentScore(String url, String name, int scoreId, String teacherMobile, String studentMobile) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            // Passes both mobile numbers to LogUtils before the body is built. This call sits
            // inside the try, but only JSONException is caught.
            LogUtils.i("dsdsds", "=" + teacherMobile + "--" + studentMobile);
            param.put("score_id", scoreId);
            param.put("teacher_mobile", teacherMobile);
            param.put("student_mobile", studentMobile);
            param.put("name", name);
            param.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestSubmitStudentSign(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onNormalResultSubmitted(false, message, null); }
            }
            @Override
            public void onSuccess(NormalResult data) {
                TeacherStudentCallback cb = value;
                if (cb != null) { cb.onNormalResultSubmitted(true, null, data); }
            }
        });
    }
}
