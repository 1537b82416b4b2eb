/*
 * Turns two view actions into API calls and reports each outcome to the callback given to the
 * constructor, which is passed to the base class; each handler reads the inherited value field.
 * login posts the mobile and password as a JSON body and answers through onNormalResultReceived.
 * loadTeacherGoods answers through onTeacherStoreGoodsLoaded. Both report success as (true, null,
 * data) and failure as (false, message, null).
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherStoreGoodsCallback;

public class AccountPresenter extends ValueHolder<TeacherStoreGoodsCallback> {
    public AccountPresenter(TeacherStoreGoodsCallback callback) {
        super(callback);
    }

    /**
     * 提交手机号和密码
     */
    public void login(String mobile, String password) {
        // The charset in this media type makes OkHttp encode the body string as UTF-8.
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);
            param.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestCheckPassword(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                // Copying value into a local makes the null check and the call use the same
                // reference. If value is null when the reply arrives, the outcome is dropped
                // without any report.
                TeacherStoreGoodsCallback callback = value;
                if (callback != null) {
                    callback.onNormalResultReceived(false, message, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                TeacherStoreGoodsCallback callback = value;
                if (callback != null) {
                    callback.onNormalResultReceived(true, null, data);
                }
            }
        });
    }

    /**
     * 加载老师商品列表
     */
    public void loadTeacherGoods() {
        ApiClient.requestTeacherStoreGoods(new HttpCallback<TeacherStoreGoodsListEntity>() {
            @Override
            public void onError(String message) {
                TeacherStoreGoodsCallback callback = value;
                if (callback != null) {
                    callback.onTeacherStoreGoodsLoaded(false, message, null);
                }
            }

            @Override
            public void onSuccess(TeacherStoreGoodsListEntity data) {
                TeacherStoreGoodsCallback callback = value;
                if (callback != null) {
                    callback.onTeacherStoreGoodsLoaded(true, null, data);
                }
            }
        });
    }
}
