/*
 * Sends four course operations to the server and routes each outcome to its own method on the held
 * callback, so the view can tell which one finished. Create goes to onNormalResultOne, copy to
 * onNormalResultTwo, delete to onNormalResultThree and info loading to onDIYCourseLoaded. The
 * create and copy calls post JSON bodies, while delete and info pass an int id straight to
 * ApiClient. This class keeps no state between calls and imposes no order on them, and each reply
 * reads the inherited value field when it arrives.
 */
package app.presenter;

import com.dormetra.app.model.DIYCourseInfoEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.DIYCourseCallback;

public class CoursePresenter2 extends ValueHolder<DIYCourseCallback> {
    public CoursePresenter2(DIYCourseCallback callback) {
        super(callback);
    }

    /**
     * Example: createCourse("Scales", "Warm-up", 7) sends
     * {"course_name":"Scales","course_desc":"Warm-up","course_id":7}, and a null name or
     * description leaves that key out of the body.
     */
    public void createCourse(String courseName, String courseDesc, int courseId) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("course_name", courseName);
            param.put("course_desc", courseDesc);
            param.put("course_id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        // Success here only means the HTTP callback's onSuccess fired. The NormalResult is passed
        // through without this method looking at it.
        ApiClient.requestCourseOnLineAll(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultOne(false, message, null);
            }

            @Override
            public void onSuccess(NormalResult data) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultOne(true, null, data);
            }
        });
    }

    /**
     * The body carries only course_system_name and course_system_id. For example,
     * copyCourseSystem(3, "Piano", d) sends {"course_system_name":"Piano","course_system_id":3}.
     */
    public void copyCourseSystem(int courseSystemId, String courseSystemName, String courseSystemDesc) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("course_system_name", courseSystemName);
            param.put("course_system_id", courseSystemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestCopyCourseSystem(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultTwo(false, message, null);
            }

            @Override
            public void onSuccess(NormalResult data) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultTwo(true, null, data);
            }
        });
    }

    public void deleteCourse(int courseId) {
        // courseId is passed unchanged to requestDeleteDiyCourse, and results go to onNormalResultThree.
        ApiClient.requestDeleteDiyCourse(courseId, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultThree(false, message, null);
            }

            @Override
            public void onSuccess(NormalResult data) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onNormalResultThree(true, null, data);
            }
        });
    }

    /**
     * courseSystemId goes straight into requestDiyCourseInfo. The loaded entity, or the error
     * message, is reported through onDIYCourseLoaded.
     */
    public void loadCourseInfo(int courseSystemId) {
        ApiClient.requestDiyCourseInfo(courseSystemId, new HttpCallback<DIYCourseInfoEntity>() {
            @Override
            public void onError(String message) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onDIYCourseLoaded(false, message, null);
            }

            @Override
            public void onSuccess(DIYCourseInfoEntity data) {
                DIYCourseCallback callback = value;
                if (callback != null) callback.onDIYCourseLoaded(true, null, data);
            }
        });
    }
}
