/*
 * Loads three paged recommendation lists and sends video likes, reporting each result to the view
 * in the inherited value field. The three loaders differ only in the ApiClient call and the view
 * method they use. Each one takes lastId and pageSize and forwards them unchanged. praiseVideo
 * posts a JSON body and, on success, hands back the list position and item it was given, so the
 * view can update that entry. Every callback skips delivery when value is null and sends false
 * with null data on error.
 */
package app.presenter;

import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.VideoPraiseEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.RecommendCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter用于处理跟推荐相关的操作请求.
 */
public class RecommendPresenter2 extends ValueHolder<RecommendCallback> {

    public RecommendPresenter2(RecommendCallback v) {
        super(v);
    }

    /**
     * 获取推荐阅读
     */
    public void loadRecommendBooks(int lastId, int pageSize) {
        // lastId and pageSize go to the request unchanged. The caller keeps the page position.
        ApiClient.requestRecommendBook(lastId, pageSize , new HttpCallback<RecommendBookEntity>() {
            @Override
            public void onSuccess(RecommendBookEntity rb) {
                if (value != null) {
                    value.onRecommendBookLoaded(true, null, rb);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onRecommendBookLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * 获取推荐Score
     */
    public void loadRecommendScores(int lastId, int pageSize) {
        // Same paging arguments as the book list; results arrive through onRecommendScoreLoaded.
        ApiClient.requestRecommendScore(lastId, pageSize, new HttpCallback<RecommendScoreEntity>() {
            @Override
            public void onSuccess(RecommendScoreEntity rs) {
                if (value != null) {
                    value.onRecommendScoreLoaded(true, null, rs);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onRecommendScoreLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * 获取推荐视频
     */
    public void loadRecommendVideos(int lastId, int pageSize) {
        // Same paging arguments again; video results arrive through onRecommendVideoLoaded.
        ApiClient.requestRecommendVideo(lastId, pageSize, new HttpCallback<RecommendVideoEntity>() {
            @Override
            public void onSuccess(RecommendVideoEntity rv) {
                if (value != null) {
                    value.onRecommendVideoLoaded(true, null, rv);
                }

            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onRecommendVideoLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * 视频点赞
     */
    public void praiseVideo(int video_id, int optype, int position, RecommendVideoEntity.RecommendVideoBean videoBean) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        // Only video_id and optype go to the server; with video_id 12 and optype 1 the body is
        // {"video_id":12,"optype":1}.
        try {
            jsonObject.put("video_id", video_id);
            jsonObject.put("optype", optype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // position and videoBean are not sent; the anonymous callback captures them, so the
        // response is tied to the entry the caller named even if other requests finish first.
        ApiClient.requestVideoThumbUp(body, new HttpCallback<VideoPraiseEntity>() {
            @Override
            public void onSuccess(VideoPraiseEntity videoPraiseEntity) {
                if (value != null) {
                    value.onVideoPraised(true, null, videoPraiseEntity, position, videoBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    // On error the position is -1 and the bean is null, so these arguments alone
                    // do not say which entry the failure belongs to.
                    value.onVideoPraised(false, msg, null, -1, null);

                }
            }
        });
    }
}
