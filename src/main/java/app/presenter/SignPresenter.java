/*
 * Submits a teacher's sign-in, loads the sign list, and loads a teacher's students for one list
 * entry, reporting each result to the view in the inherited value field. submitSign builds a JSON
 * body, while the two loaders pass their arguments to ApiClient unchanged. loadStudentsOfTeacher
 * returns the SignListBean it was given along with the students, so the view knows which entry the
 * response belongs to. Each callback drops the result when value is null.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SignListCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignPresenter extends ValueHolder<SignListCallback> {

    public SignPresenter(SignListCallback v) {
        super(v);
    }

    /**
     * 教师的签到
     */
    public void submitSign(int type, int sign_id, JSONArray student_list){
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // With type 1, sign_id 9 and no list, the body is {"type":1,"sign_id":9}.
            jsonObject.put("type", type);
            jsonObject.put("sign_id", sign_id);
            // A null student_list is left out of the body rather than sent.
            if(student_list != null){
                jsonObject.put("student_list", student_list);
            }

        } catch (JSONException e) {
            // If a put throws, the trace is printed and the sign request still goes out with the
            // earlier keys.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // Sign results use onSignResultReceived, separate from the list callbacks below.
        ApiClient.requestSubmitSign(body, new HttpCallback<NormalResult>(){
            @Override
            public void onSuccess(NormalResult normalResult) {
                if(value != null){
                    value.onSignResultReceived(true, null, normalResult);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onSignResultReceived(false, msg, null);
                }
            }
        });
    }

    /**
     * 教师获取签到列表
     */
    public void loadSignList(String teacherMobile, int scoreId){
        // teacherMobile is passed on as a string unchanged, so its format is set by the caller.
        ApiClient.requestSignList(teacherMobile, scoreId, new HttpCallback<SignListEntity>(){
            @Override
            public void onSuccess(SignListEntity signListEntity) {
                if(value != null){
                    value.onSignListLoaded(true, null, signListEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onSignListLoaded(false, msg, null);
                }
            }
        });

    }

    public void loadStudentsOfTeacher(String mobile, SignListEntity.SignListBean bean){
        // Only mobile is sent; the bean stays on the client and is captured by the anonymous
        // callback.
        ApiClient.requestStudentsOfTeacher(mobile, new HttpCallback<StudentsOfTeacherEntity>(){
            @Override
            public void onSuccess(StudentsOfTeacherEntity response) {
                if (value != null) {
                    value.onSignListBeanLoaded(true, null, response, bean);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    // On error the bean is not handed back; the view gets null for both data and
                    // bean.
                    value.onSignListBeanLoaded(false, msg, null, null);
                }
            }
        });
    }
}
