/*
 * Wraps four course-package requests around ApiClient and reports each result to the view in the
 * inherited value field. Each method starts one request with an anonymous HttpCallback. On success
 * it forwards true, null and the data; on error it forwards false, the message and null. It skips
 * the call when value is null. Only saveCourseSystem builds a JSON body; the other methods pass an
 * id or nothing to ApiClient. Save and remove results go to different view methods,
 * onNormalResultReceived and onNormalResultSaved, so the view can tell the two outcomes apart.
 */
package app.presenter;

import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaoCanInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MadeCourseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackagePresenter extends ValueHolder<MadeCourseCallback> {

    public CoursePackagePresenter(MadeCourseCallback v) {
        super(v);
    }

    /**
     * 保存课程分类
     */
    public void saveCourseSystem(int course_system_id, String course_system_name, String course_system_desc){
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // With course_system_id 3 and name "A", the body carries "course_system_name":"A" and
            // "course_system_id":3; a null name is dropped from the body by put.
            jsonObject.put("course_system_name", course_system_name);
            jsonObject.put("course_system_id", course_system_id);
        } catch (JSONException e) {
            // On a put failure the trace is printed and the body is still sent with whatever keys
            // were added first.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // This save reports through onNormalResultReceived, while removeCourseSystem below reports
        // through onNormalResultSaved.
        ApiClient.requestCopyCourseSystem(body, new HttpCallback<NormalResult>(){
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

    /**
     * 删除自建课程
     */
    public void removeCourseSystem(int courseSystemId){
        // The id goes to ApiClient as an int and no request body is built here.
        ApiClient.requestRemoveCourseSystem(courseSystemId, new HttpCallback<NormalResult>(){
            @Override
            public void onSuccess(NormalResult normalResult) {
                if(value != null){
                    value.onNormalResultSaved(true, null, normalResult);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onNormalResultSaved(false, msg, null);
                }
            }
        });
    }

    /**
     * 自建课程列表
     */
    public void loadMadeCourses(){
        ApiClient.requestMadeCourses(new HttpCallback<MadeCourseEntity>(){
            @Override
            public void onSuccess(MadeCourseEntity response) {
                if(value != null){
                    value.onMadeCourseLoaded(true, null, response);
                }

            }

            @Override
            public void onError(String msg) {
                // The early return has the same effect as the null checks in the other callbacks:
                // with no view, nothing is delivered.
                if(value == null){
                    return;
                }
                value.onMadeCourseLoaded(false, msg, null);

            }
        });
    }

    /**
     * 获取套餐信息
     */
    public void loadTaoCanInfo(){
        // No arguments are taken, so every call sends the same request from this side; the entity
        // comes back through onTaoCanInfoLoaded.
        ApiClient.requestTaoCanInfo(new HttpCallback<TaoCanInfoEntity>(){
            @Override
            public void onSuccess(TaoCanInfoEntity taocanInfoEntity) {
                if(value != null){
                    value.onTaoCanInfoLoaded(true, null, taocanInfoEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onTaoCanInfoLoaded(false, msg, null);
                }
            }
        });
    }


}
