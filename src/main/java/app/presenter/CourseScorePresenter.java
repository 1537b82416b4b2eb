/*
 * Loads a course's scores and submits a course with its score list, reporting both results to the
 * view held in the inherited value field. loadCourseScore passes the id straight to ApiClient.
 * submitCourseScore assembles a JSON body and adds its optional fields only when they are present.
 * Each anonymous HttpCallback forwards a success flag, a message and the data, and does nothing
 * while value is null.
 */
package app.presenter;

import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CourseScoreCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter用于处理跟课程评分相关的请求.
 */
public class CourseScorePresenter extends ValueHolder<CourseScoreCallback> {

    public CourseScorePresenter(CourseScoreCallback v) {
        super(v);
    }

    /**
     * 获取课程评分
     */
    public void loadCourseScore(int courseId) {
        // Loads the scores for one courseId. onCourseScoreLoaded gets null data on
        // failure.
        ApiClient.requestCourseScore(courseId, new HttpCallback<CourseScoreEntity>() {
            @Override
            public void onSuccess(CourseScoreEntity courseScoreEntity) {
                if (value != null) {
                    value.onCourseScoreLoaded(true, null, courseScoreEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onCourseScoreLoaded(false, msg, null);
                }

            }
        });
    }

    /**
     * 提交课程，course_id为-1时不上传course_id
     */
    public void submitCourseScore(int course_system_id, String course_desc, String course_name, int course_order, int course_id, JSONArray score_list){
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // The four fixed fields are always written; a null course_desc or course_name is
            // dropped by put instead of being sent as JSON null.
            jsonObject.put("course_system_id", course_system_id);
            jsonObject.put("course_desc", course_desc);
            jsonObject.put("course_name", course_name);
            jsonObject.put("course_order", course_order);
            // A null score_list leaves the key out entirely rather than sending an empty or null
            // list.
            if(score_list != null){
                jsonObject.put("score_list", score_list);
            }
            // -1 means no id is sent: with course_id 7 the body gets "course_id":7, and with -1
            // the key is absent.
            if(course_id != -1){
                jsonObject.put("course_id", course_id);
            }
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request goes out with only the keys
            // added before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // Only the NormalResult comes back; the submitted fields are not echoed to the view.
        ApiClient.requestSubmitCourse(body, new HttpCallback<NormalResult>(){
            @Override
            public void onSuccess(NormalResult normalResult) {
                if(value != null){
                    value.onNormalResultReceived(true, null, normalResult);
                }

            }
            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onNormalResultReceived(false, msg, null);
                }
            }
        });
    }
}
