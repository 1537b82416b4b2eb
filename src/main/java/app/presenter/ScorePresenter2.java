/*
 * Handles score requests for a ScoreDetailCallback view: per-score authorization, a bean payment
 * submission, a pay result query by out_trade_no, a record post, an audition request, the score
 * detail and the try-listen list. Requests that return a bare NormalResult report through separate
 * methods (onNormalResultA, B, C and onNormalResultWithIndex), so the view can tell which one
 * finished. loadScoreDetail is the only method with an offline path: without a connection it
 * rebuilds a detail from a cached score info entry instead of calling the network. Every callback
 * checks value for null.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ScoreDetailCallback;

public class ScorePresenter2 extends ValueHolder<ScoreDetailCallback> {

    public ScorePresenter2(ScoreDetailCallback callback) {
        super(callback);
    }

    /**
     * indexof is not sent to the server. The anonymous callback captures it and hands it back
     * unchanged, so the view can match the reply to its item; for example, indexof 3 comes back as
     * 3 on both success and failure.
     */
    public void setScoreStatus(String mobile, int scoreId, int indexof) {
        ApiClient.requestScoreAuth(mobile, scoreId, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultWithIndex(false, error, null, indexof);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultWithIndex(true, null, entity, indexof);
                }

            }
        });
    }


    /**
     * Reports through onNormalResultC, while submitScoreRecord uses A and collectScore uses B.
     * Swapping these calls would route replies to the wrong handler in the view.
     */
    public void submitScore(String json) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(textPlain, json);
        ApiClient.requestSubmitBeanPay(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultC(false, error, null);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultC(true, null, entity);
                }

            }
        });
    }

    //查询微信支付结果
    public void queryPayResult(String outTradeNo) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            // out_trade_no is the only field in the body. The result arrives as a
            // VXPayResultEntity via onVXPayResultLoaded.
            js.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestVxPayResult(body, new HttpCallback<VXPayResultEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onVXPayResultLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(VXPayResultEntity entity) {
                if (value != null) {
                    value.onVXPayResultLoaded(true, null, entity);
                }
            }
        });
    }

    /**
     * The caller's JSON goes to ApiClient.requestFavorite unchanged, and the outcome comes back
     * through onNormalResultA.
     */
    public void submitScoreRecord(String json) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(textPlain, json);
        ApiClient.requestFavorite(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultA(false, error, null);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultA(true, null, entity);
                }
            }
        });
    }





    /**
     * Sends score_id with optype fixed at 0 to requestAudition, so callers cannot choose another
     * optype through this method.
     */
    public void collectScore(int scoreId) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("score_id", scoreId);
            js.put("optype", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestAudition(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultB(false, error, null);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultB(true, null, entity);
                }

            }
        });
    }

    public void loadScoreDetail(int scoreId) {
        // Connectivity is checked once, at call time. Online, the network result is passed on and
        // nothing is written to the cache, so this method only ever reads the cached entry and
        // never stores it.
        if (!NetworkUtil.isConnected(JYQFApplication.getAppContext())) {
            // The key embeds the id: for example, scoreId 42 reads
            // cache_key_score_download_detail42, so each score has its own entry.
            String json = SharedPreferencesMgr.getString("cache_key_score_download_detail" + scoreId, "");
            if (!TextUtils.isEmpty(json)) {
                //样谱信息
                Gson gs = new Gson();
                ScoreYanZouEntity.ScoreInfoBean ent = gs.fromJson(json, ScoreYanZouEntity.ScoreInfoBean.class);
                //曲谱详情model
                ScoreDetailEntity entity = new ScoreDetailEntity();
                // Only score_info is filled, and every other field keeps the default left by the
                // constructor. The offline result therefore carries less than a network result.
                entity.setScore_info(ent);
                if (value != null) {
                    value.onScoreDetailLoaded(true, null, entity);
                }
            } else {
                if (value != null) {
                    // When offline with no cached entry, this reports failure with a fixed message
                    // instead of attempting the request.
                    value.onScoreDetailLoaded(false, "网络连接已断开", null);
                }
            }
        } else {
            ApiClient.requestScoreDetail(scoreId, new HttpCallback<ScoreDetailEntity>() {
                @Override
                public void onError(String error) {
                    if (value != null) {
                        value.onScoreDetailLoaded(false, error, null);
                    }
                }

                @Override
                public void onSuccess(ScoreDetailEntity data) {
                    if (value != null) {
                        value.onScoreDetailLoaded(true, null, data);
                    }
                }

            });
        }
    }

    /**
     * Takes no arguments and reports through onTryListenListLoaded, independent of the other
     * requests.
     */
    public void loadTryListenList() {
        ApiClient.requestTryListenList(new HttpCallback<TryListenList>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onTryListenListLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(TryListenList data) {
                if (value != null) {
                    value.onTryListenListLoaded(true, null, data);
                }
            }
        });
    }
}
