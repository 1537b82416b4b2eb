/*
 * Submits practice and test answers, loads error details and update info, and loads score detail
 * data with an offline cache path, reporting everything to the view held in the inherited value
 * field. The two answer submitters each build a JSON body with an id and an option. They differ
 * only in the id key and the ApiClient call, and both report through onNormalResultReceived.
 * loadScoreDetail chooses among a cached copy, an entity the caller already holds and a network
 * request, and marks the source with two booleans. Every callback checks value for null before
 * delivering.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGErrorDetailEntity;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ScoreUpdateCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailPresenter extends ValueHolder<ScoreUpdateCallback> {

    public ScoreDetailPresenter(ScoreUpdateCallback v) {
        super(v);
    }


    /**
     * 基础练习--》选择答案
     */
    public void submitBaseTestOption(int testId, int opt){
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // This key, base_test_id, is the only body difference from submitTestOption; with
            // testId 5 and opt 2 the body is {"base_test_id":5,"opt":2}.
            jsonObject.put("base_test_id", testId);
            jsonObject.put("opt", opt);
        } catch (JSONException e) {
            // On a put failure the trace is printed and the body is still sent with the keys added
            // so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        ApiClient.requestBaseTestOption(body, new HttpCallback<NormalResult>(){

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
     * 测试--》选择答案
     */
    public void submitTestOption(int testId, int opt){

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses test_id instead of base_test_id; with testId 5 and opt 2 the body is
            // {"test_id":5,"opt":2}.
            jsonObject.put("test_id", testId);
            jsonObject.put("opt", opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        ApiClient.requestTestOption(body, new HttpCallback<NormalResult>(){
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
     * 错题详解
     */
    public void loadErrorDetail(String mobile, int sublevelId, int levelId){
        // mobile, sublevelId and levelId go to ApiClient unchanged and in that order, which
        // differs from this method's own parameter order only in the sublevel-first naming.
        ApiClient.requestYlcgErrorDetail(mobile, sublevelId,levelId, new HttpCallback<YLCGErrorDetailEntity>(){
            @Override
            public void onSuccess(YLCGErrorDetailEntity response) {
                if(value != null){
                    value.onYLCGErrorDetailLoaded(true, null, response);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onYLCGErrorDetailLoaded(false, msg, null);
                }
            }
        });
    }


    /**
     * 无网络时读取缓存，已有数据时直接回调，否则请求接口
     */
    public void loadScoreDetail(int scoreId, ScoreYanZouEntity entity){
        // The connectivity check runs first, so when offline the cache is used even if the caller
        // passed an entity.
        if(!NetworkUtil.isConnected(JYQFApplication.getAppContext())){
            // The cache key is the prefix plus the id, so scoreId 42 reads
            // "cache_key_score_download42". The empty default means nothing is cached.
            String strResponse = SharedPreferencesMgr.getString("cache_key_score_download"+scoreId, "");
            // Only a non-empty cached string is parsed; Gson maps it back into a
            // ScoreYanZouEntity.
            if(!TextUtils.isEmpty(strResponse)) {
                Gson gson = new Gson();
                ScoreYanZouEntity scoreYanZouEntity = gson.fromJson(strResponse, ScoreYanZouEntity.class);
                if(value != null){
                    // The fourth argument, true, marks data read from the cache; the fifth stays
                    // false.
                    value.onScoreYanZouLoaded(true, null, scoreYanZouEntity, true, false);
                }
            }else{
                if(value != null){
                    // With nothing cached the view gets a failure with a fixed message, still
                    // flagged as the offline path by the fourth argument.
                    value.onScoreYanZouLoaded(false, "网络连接已断开", null, true, false);
                }
            }
            // Returning here keeps an offline call from reaching ApiClient at all.
            return;
        }

        // When online, a non-null entity is delivered directly with no request; across the three
        // paths the flag pairs are (true,false) for cache, (false,true) for the passed entity and
        // (false,false) for a fresh request.
        if(entity!= null){
            if(value != null){
                value.onScoreYanZouLoaded(true, null, entity, false, true);
            }
        }else {
            // A request goes out only when online and no entity was passed; this method does not
            // write the response to the cache key read above.
            ApiClient.requestScoreYanZou(scoreId, new HttpCallback<ScoreYanZouEntity>() {
                @Override
                public void onSuccess(ScoreYanZouEntity response) {
                    if (value != null) {
                        value.onScoreYanZouLoaded(true, null, response, false, false);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (value != null) {
                        value.onScoreYanZouLoaded(false, msg, null, false, false);
                    }
                }
            });
        }
    }

    /**
     * 获取更新信息
     */
    public void loadScoreUpdateInfo(int scoreId){
        // scoreId goes to ApiClient as is, and the result arrives through onScoreUpdateInfoLoaded.
        ApiClient.requestScoreUpdateInfo(scoreId, new HttpCallback<ScoreUpdateInfoEntity>(){
            @Override
            public void onSuccess(ScoreUpdateInfoEntity response) {
                if(value != null){
                    value.onScoreUpdateInfoLoaded(true, null, response);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onScoreUpdateInfoLoaded(false, msg, null);
                }
            }
        });
    }


}
