/*
 * Wraps four course requests for a view reached through the inherited value field: submitting a
 * course, loading a course's detail and its hours by video course id, and updating a user's video
 * course list. Two methods send JSON bodies: submitCourseOnLine posts a caller-built string as is,
 * while updateVideoCourseList assembles its body here. Every callback checks value for null before
 * reporting, and each request answers through its own CourseCallback method, so the calls don't
 * depend on one another.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CourseCallback;

import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.model.CourseOnLineDetailEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseOnLinePresenter extends ValueHolder<CourseCallback> {
    public CourseOnLinePresenter(CourseCallback callback) {
        super(callback);
    }


    /**
     * param is sent verbatim as the JSON body; nothing here checks that it is valid JSON, so the
     * caller owns its format.
     */
    public void submitCourseOnLine(String param) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, param);
        ApiClient.requestSubmitCourseOnLine(requestBody, new HttpCallback<NormalResult>() {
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

    /**
     * Detail and hours are separate requests keyed by the same videoCourseId; a view that needs
     * both must call both methods and handle the two callbacks in whatever order they arrive.
     */
    public void loadCourseOnLineDetail(int videoCourseId) {
        ApiClient.requestCourseOnLineDetail(videoCourseId, new HttpCallback<CourseOnLineDetailEntity>() {
            @Override
            public void onSuccess(CourseOnLineDetailEntity result) {
                if (value != null) {
                    value.onCourseDetail(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onCourseDetail(false, message, null);
                }
            }
        });
    }


    public void loadCourseHourOnLine(int videoCourseId) {
        ApiClient.requestCourseHourOnLine(videoCourseId, new HttpCallback<CourseHourOnLineEntity>() {
            @Override
            public void onSuccess(CourseHourOnLineEntity result) {
                if (value != null) {
                    value.onCourseHours(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onCourseHours(false, message, null);
                }
            }
        });
    }


    public void updateVideoCourseList(int optype, String mobile, int videoCourseId) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        final JSONObject json = new JSONObject();
        try {
            // The single id is wrapped in an array, so videoCourseId 12 with mobile "m" and optype
            // 1 yields {"mobile":"m","optype":1,"video_course_list":[12]}, though key order may
            // differ.
            JSONArray videoCourseList = new JSONArray();
            videoCourseList.put(videoCourseId);
            json.put("mobile", mobile);
            json.put("optype", optype);
            json.put("video_course_list", videoCourseList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        ApiClient.requestUpdateVideoCourseList(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    // onDone gets only the flag and message; the NormalResult content is not
                    // passed on.
                    value.onDone(true, null);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onDone(false, message);
                }
            }
        });
    }
}
