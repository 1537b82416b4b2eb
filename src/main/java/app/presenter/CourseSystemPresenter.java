/*
 * Sends create and update requests for a course system and reports each outcome to a view held by
 * ValueHolder. Both methods build a JSON body from their arguments, post it through ApiClient and
 * pass an anonymous HttpCallback that forwards success or failure. Add reports to
 * onAddCourseSysResultLoaded and update reports to onNormalResultReceived, so a view can tell the
 * two replies apart. Every callback checks value for null first, so a reply that arrives when no
 * view is held is dropped.
 */
package app.presenter;

import com.dormetra.app.model.AddCourseSysResultEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.AddCourseCallback;

public class CourseSystemPresenter extends ValueHolder<AddCourseCallback> {

    public CourseSystemPresenter(AddCourseCallback callback) {
        super(callback);
    }

    /**
     * If a put throws, the stack trace is printed and the request still goes out with whatever
     * keys were added before the failure.
     */
    public void addCourseSystem(String name, String desc) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("course_system_name", name);
            js.put("course_system_desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is posted as application/json with UTF-8 charset. On failure the view gets the
        // error and a null entity; on success it gets the entity and a null error.
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestAddCourseSysResult(body, new HttpCallback<AddCourseSysResultEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onAddCourseSysResultLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(AddCourseSysResultEntity entity) {
                if (value != null) {
                    value.onAddCourseSysResultLoaded(true, null, entity);
                }
            }
        });
    }

    /**
     * Sends the same fields as addCourseSystem plus course_system_id, which goes in as a JSON
     * number rather than a string.
     */
    public void updateCourseSystem(String name, String desc, int courseSystemId) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("course_system_name", name);
            js.put("course_system_desc", desc);
            js.put("course_system_id", courseSystemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestUpdateCourseSystem(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultReceived(false, error, null);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, entity);
                }
            }
        });
    }

}
