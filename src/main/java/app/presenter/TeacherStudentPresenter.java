/*
 * Manages a teacher's students over ApiClient: binding a student with an SMS code, adding one or
 * many students to a class, listing a teacher's students and changing a student's alias. Each
 * mutating method builds a JSON object with snake_case keys and posts it as a UTF-8 JSON body.
 * Each request reports through its own method on the held StudentsOfTeacherCallback, so callers
 * tell outcomes apart by which method fires. Only updateStudentAlias changes local state, writing
 * the alias into the caller's list bean on success.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StudentsOfTeacherCallback;

public class TeacherStudentPresenter extends ValueHolder<StudentsOfTeacherCallback> {
    public TeacherStudentPresenter(StudentsOfTeacherCallback callback) { super(callback); }

    /**
     * All four arguments go into one body. optype is forwarded unchanged and not echoed back, so
     * onNormalResult carries no hint of which operation ran.
     */
    public void bindStudentBySms(String teacherMobile, String studentMobile, int optype, String smsCode) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_mobile", teacherMobile);
            jsonObject.put("student_mobile", studentMobile);
            jsonObject.put("optype", optype);
            jsonObject.put("sms_code", smsCode);
        } catch (JSONException e) { e.printStackTrace(); }
        ApiClient.requestBindStudentBySms(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onNormalResult(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onNormalResult(false, e, null); }
        });
    }

    /**
     * This single-student variant sends a name rather than a student mobile and reports through
     * onNormalUpdate, which is separate from the batch method's callback.
     */
    public void addStudentToClass(int opt, String name, String teacherMobile, int classId) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_mobile", teacherMobile);
            jsonObject.put("name", name);
            jsonObject.put("opt", opt);
            jsonObject.put("class_id", classId);
        } catch (JSONException e) { e.printStackTrace(); }
        ApiClient.requestAddStudentToClass(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onNormalUpdate(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onNormalUpdate(false, e, null); }
        });
    }

    /**
     * The teacher mobile is passed to ApiClient's Alt request as a plain argument, not in a JSON
     * body.
     */
    public void loadStudentsOfTeacher(String teacherMobile) {
        ApiClient.requestStudentsOfTeacherAlt(teacherMobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override public void onSuccess(StudentsOfTeacherEntity d) { if (value != null) value.onStudentsOfTeacher(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onStudentsOfTeacher(false, e, null); }
        });
    }

    /**
     * studentList is embedded as a nested JSON array under "student_list", so its elements are
     * serialised exactly as the caller built them; e.g. two entries produce a two-element array in
     * the posted body.
     */
    public void addStudentsToClass(int opt, JSONArray studentList, String teacherMobile, int classId) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_mobile", teacherMobile);
            jsonObject.put("student_list", studentList);
            jsonObject.put("opt", opt);
            jsonObject.put("class_id", classId);
        } catch (JSONException e) { e.printStackTrace(); }
        ApiClient.requestAddStudentsToClass(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            // opt is echoed as the last argument on both outcomes, so one handler can tell apart
            // batches sent with different opt values.
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onNormalResultWithIndex(true, null, d, opt); }
            @Override public void onError(String e) { if (value != null) value.onNormalResultWithIndex(false, e, null, opt); }
        });
    }

    /**
     * bean is the caller's list entry. It is captured by the callback and changed in place once
     * the server accepts the new alias, and it must be non-null or the success path throws.
     */
    public void updateStudentAlias(String alias, String teacherMobile, String studentMobile, StudentsOfTeacherEntity.StudentListBean bean) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_mobile", teacherMobile);
            jsonObject.put("student_mobile", studentMobile);
            jsonObject.put("alias", alias);
        } catch (JSONException e) { e.printStackTrace(); }
        ApiClient.requestUpdateStudentAlias(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            // The alias is set on bean before onNormalReply, so the view can redraw from the bean.
            // This happens only on success and only while value is non-null, so a dropped result
            // leaves the bean unchanged.
            @Override public void onSuccess(NormalResult d) { if (value != null) { bean.setAlias(alias); value.onNormalReply(true, null, d); }}
            @Override public void onError(String e) { if (value != null) value.onNormalReply(false, e, null); }
        });
    }
}
