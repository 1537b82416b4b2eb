/*
 * Backs the video screens. It loads a video's detail, the playback auth info for a vid or file id,
 * and a score video. It also saves video info and reports views and likes for ordinary and score
 * videos. Each method makes one ApiClient request and forwards the outcome to its own
 * VideoPraiseCallback method as (flag, message, data). The view and like posts build small JSON
 * bodies and send them as UTF-8 JSON. Every result is dropped when the held callback is null.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreVideoEntity;
import com.dormetra.app.model.VidAuthInfo;
import com.dormetra.app.model.VideoDetailEntity;
import com.dormetra.app.model.VideoPraiseEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.VideoPraiseCallback;

public class VideoPraisePresenter extends ValueHolder<VideoPraiseCallback> {

    public VideoPraisePresenter(VideoPraiseCallback value) {
        super(value);
    }

    /**
     * videoId is forwarded unchecked, and the result goes to onVideoDetail.
     */
    public void loadVideoDetail(int videoId) {
        ApiClient.requestVideoDetail(videoId, new HttpCallback<VideoDetailEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoDetail(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VideoDetailEntity data) {
                if (value != null) {
                    value.onVideoDetail(true, null, data);
                }
            }
        });
    }

    /**
     * The single string is passed through as either a vid or a file id. The auth result goes to
     * onVidAuth.
     */
    public void loadVidAuth(String vidOrFileId) {
        ApiClient.requestVidAuthInfo(vidOrFileId, new HttpCallback<VidAuthInfo>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVidAuth(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VidAuthInfo data) {
                if (value != null) {
                    value.onVidAuth(true, null, data);
                }
            }
        });
    }

    /**
     * detailId is sent as given, and the result is reported through onScoreVideo.
     */
    public void loadScoreVideo(int detailId) {
        ApiClient.requestScoreVideo(detailId, new HttpCallback<ScoreVideoEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onScoreVideo(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(ScoreVideoEntity data) {
                if (value != null) {
                    value.onScoreVideo(true, null, data);
                }
            }
        });
    }


    /**
     * This uses the same requestSaveInfo call as BookPresenter.saveBookInfo, but it reports
     * through onVideoNormalResult. body must already be valid JSON.
     */
    public void saveVideoInfo(String body) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");

        ApiClient.requestSaveInfo(RequestBody.create(mediaType, body), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoNormalResult(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onVideoNormalResult(true, null, data);
                }
            }
        });
    }

    public void reportVideoView(int videoId) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // The body is {"video_id": videoId}.
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("video_id", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The view-report outcome is delivered through onVideoPraiseCancelled, so a view that
        // wants this result has to handle it in that method.
        ApiClient.requestVideoView(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<VideoPraiseEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoPraiseCancelled(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VideoPraiseEntity data) {
                if (value != null) {
                    value.onVideoPraiseCancelled(true, null, data);
                }
            }
        });
    }

    /**
     * Same shape as reportVideoView, but keyed by score_video_id on a separate endpoint and reporting
     * through onVideoPraiseUpdated.
     */
    public void reportScoreVideoView(int scoreVideoId) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // Only the id key differs from reportVideoView's body.
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("score_video_id", scoreVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.requestScoreVideoView(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<VideoPraiseEntity>() {

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoPraiseUpdated(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VideoPraiseEntity data) {
                if (value != null) {
                    value.onVideoPraiseUpdated(true, null, data);
                }
            }
        });

    }

    /**
     * The int is passed through without a range check, and results go to onVideoPraiseAdded.
     */
    public void updateVideoPraise(int videoId, int optype) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject paramObject = new JSONObject();
        // The JSON has the keys video_id and optype. The score-video variant below sends its
        // operation under opt instead.
        try {
            paramObject.put("video_id", videoId);
            paramObject.put("optype", optype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result goes to onVideoPraiseAdded whatever optype was sent, so the view has to
        // remember which operation it asked for.
        ApiClient.requestVideoThumbUp(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<VideoPraiseEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoPraiseAdded(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VideoPraiseEntity data) {
                if (value != null) {
                    value.onVideoPraiseAdded(true, null, data);
                }
            }
        });
    }

    /**
     * Builds {"score_video_id": scoreVideoId, "opt": op}. op is written without a range check. The
     * outcome arrives through onVideoPraiseLiked, not the methods used for ordinary videos.
     */
    public void updateScoreVideoPraise(int scoreVideoId, int op) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("score_video_id", scoreVideoId);
            paramObject.put("opt", op);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A success passes the parsed VideoPraiseEntity with a null message, and a failure passes
        // the error text with null data.
        ApiClient.requestScoreVideoThumbUp(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<VideoPraiseEntity>() {

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoPraiseLiked(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(VideoPraiseEntity data) {
                if (value != null) {
                    value.onVideoPraiseLiked(true, null, data);
                }
            }
        });
    }

}
