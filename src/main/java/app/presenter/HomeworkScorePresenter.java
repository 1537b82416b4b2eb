/*
 * Drives the homework screens through the held HomeworkListCallback. It updates a pushed homework
 * with a small JSON body, loads a homework list, and loads a score's detail. The detail is served
 * from a SharedPreferences entry when one exists for that id, and from the server otherwise. Each
 * result goes to the callback as (success, message, data) only while the callback is non-null.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.HomeworkListCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkScorePresenter extends ValueHolder<HomeworkListCallback> {

    public HomeworkScorePresenter(HomeworkListCallback value) {
        super(value);
    }

    public void updateHomeworkPush(int opt, int id) {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        // For id 7 and opt 1 the body is {"push_homework_id":7,"opt":1}. If a put throws, the
        // trace is printed and the request still goes out with the fields added before the
        // failure.
        try {
            jsonObject.put("push_homework_id", id);
            jsonObject.put("opt", opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        ApiClient.requestUpdateHomeworkPush(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                // HomeworkScorePresenter.this.value is the same inherited field that the other
                // handlers read as plain value.
                if (HomeworkScorePresenter.this.value != null){
                    HomeworkScorePresenter.this.value.onNormalResultReceived(false,msg,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (HomeworkScorePresenter.this.value != null){
                    HomeworkScorePresenter.this.value.onNormalResultReceived(true,null,data);
                }
            }
        });
    }

    /**
     * scoreId and mobile are passed through to ApiClient unchanged.
     */
    public void loadHomeworkList(int scoreId,String mobile){
        ApiClient.requestHomeworkList(scoreId, mobile, new HttpCallback<HomeworkListEntity>() {
            @Override
            public void onError(String msg) {
                if (HomeworkScorePresenter.this.value != null){
                    HomeworkScorePresenter.this.value.onHomeworkListLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(HomeworkListEntity data) {
                if (HomeworkScorePresenter.this.value != null){
                    HomeworkScorePresenter.this.value.onHomeworkListLoaded(true,null,data);
                }
            }
        });
    }

    public void loadScoreDetail(int id){

        //1、先检查本地是否有缓存
         String cacheInfo = SharedPreferencesMgr.getString("cache_key_score_download_detail" + id, "");
         // Each score has its own cache key, the fixed prefix followed by the id, so id 42 reads
         // "cache_key_score_download_detail42". This presenter only reads that entry. An empty
         // string counts as no cache, and the code then asks the server.
         if (!TextUtils.isEmpty(cacheInfo)){
             Gson gson = new Gson();
             // The cached JSON holds only a ScoreInfoBean. It is wrapped in a new
             // ScoreDetailEntity with just score_info set, so other fields of a cache-built entity
             // keep their default values.
             ScoreDetailEntity detailEntity = new ScoreDetailEntity();
             ScoreYanZouEntity.ScoreInfoBean item = gson.fromJson(cacheInfo,ScoreYanZouEntity.ScoreInfoBean.class);
             detailEntity.setScore_info(item);
             if (HomeworkScorePresenter.this.value != null){
                 HomeworkScorePresenter.this.value.onScoreDetailLoaded(true,null,detailEntity);
             }
         } else {
             //2、服务器请求
             ApiClient.requestScoreDetail(id, new HttpCallback<ScoreDetailEntity>() {
                 @Override
                 public void onError(String msg) {
                     // Server results are not written back to the cache here.
                     if (value != null){
                         value.onScoreDetailLoaded(false,msg,null);
                     }
                 }

                 @Override
                 public void onSuccess(ScoreDetailEntity data) {
                     if (value != null){
                         value.onScoreDetailLoaded(true,null,data);
                     }
                 }
             });
         }
    }

}
