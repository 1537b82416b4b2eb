/*
 * Serves the home screen by issuing one ApiClient request per section and relaying each outcome to
 * a matching method of the callback in the inherited value field. The methods share no state
 * beyond that field and need no call order. Each reports asynchronously as (true, null, data) on
 * success or (false, message, null) on error. Methods that post data build a JSONObject, wrap it
 * as a UTF-8 JSON OkHttp body and send it. The others pass their arguments straight to ApiClient.
 */
package app.presenter;

import com.dormetra.app.model.BannerResult;
import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoCourseEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.model.UpdateVersionEntity;
import com.dormetra.app.model.VideoPraiseEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.HomeDataCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends ValueHolder<HomeDataCallback> {

    public HomePresenter(HomeDataCallback view) {
        super(view);
    }

    public void checkVersion(String version, int publicType) {
        // The content type names the UTF-8 charset, so RequestBody.create encodes the JSON text as
        // UTF-8.
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        // Keys are the server's field names, so version "2.1" with publicType 1 gives a body
        // holding "version":"2.1" and "public_type":1.
        try {
            object.put("version", version);
            object.put("public_type", publicType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        ApiClient.requestUpdateVersion(body, new HttpCallback<UpdateVersionEntity>() {
            @Override
            public void onSuccess(UpdateVersionEntity data) {
                // This runs only after the network call completes, when the value field may be
                // null; in that case the result is silently dropped.
                if (value != null) {
                    value.onVersionUpdate(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onVersionUpdate(false, msg, null);
                }
            }
        });
    }

    public void loadCheckIn() {
        ApiClient.requestCheckIn(new HttpCallback<CheckInEntity>() {
            @Override
            public void onSuccess(CheckInEntity data) {
                // Every loader in this class has this shape: one request and one callback method,
                // with success and failure told apart by the boolean first argument.
                if (value != null) value.onCheckIn(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onCheckIn(false, msg, null);
            }
        });
    }

    public void loadBanners() {
        ApiClient.requestBanners(new HttpCallback<BannerResult>() {
            @Override
            public void onSuccess(BannerResult data) {
                if (value != null) value.onBanner(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onBanner(false, msg, null);
            }
        });
    }

    public void loadMessages() {
        ApiClient.requestMessages(new HttpCallback<MessageResult>() {
            @Override
            public void onSuccess(MessageResult data) {
                if (value != null) value.onMessage(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onMessage(false, msg, null);
            }
        });
    }

    public void loadNewMusic() {
        ApiClient.requestNewMusic(new HttpCallback<GetNewMusicEntity>() {
            @Override
            public void onSuccess(GetNewMusicEntity data) {
                if (value != null) value.onNewMusic(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onNewMusic(false, msg, null);
            }
        });
    }

    /**
     * mobile is a String while dayTime is a long; both are passed through without conversion.
     */
    public void loadUserPractice(String mobile, long dayTime) {
        ApiClient.requestHomeUserPractice(mobile, dayTime, new HttpCallback<HomeUserPracticeEntity>() {
            @Override
            public void onSuccess(HomeUserPracticeEntity data) {
                if (value != null) value.onHomeUserPractice(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onHomeUserPractice(false, msg, null);
            }
        });
    }

    /**
     * lastId and pageSize are forwarded unchanged for paging, and the score and video
     * recommendation loaders below follow the same pattern.
     */
    public void loadRecommendBooks(final int lastId, int pageSize) {
        ApiClient.requestRecommendBook(lastId, pageSize, new HttpCallback<RecommendBookEntity>() {
            @Override
            public void onSuccess(RecommendBookEntity data) {
                if (null != value) value.onRecommendBook(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (null != value) value.onRecommendBook(false, msg, null);
            }
        });
    }

    public void loadRecommendScores(final int lastId, int pageSize) {
        ApiClient.requestRecommendScore(lastId, pageSize, new HttpCallback<RecommendScoreEntity>() {
            @Override
            public void onSuccess(RecommendScoreEntity data) {
                if (null != value) value.onRecommendScore(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (null != value) value.onRecommendScore(false, msg, null);
            }
        });
    }

    public void loadRecommendVideos(final int lastId, int pageSize) {
        ApiClient.requestRecommendVideo(lastId, pageSize, new HttpCallback<RecommendVideoEntity>() {
            @Override
            public void onSuccess(RecommendVideoEntity data) {
                if (null != value) value.onRecommendVideo(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (null != value) value.onRecommendVideo(false, msg, null);
            }
        });
    }

    /**
     * Unlike the three paged recommendation loaders above, this request sends no paging values.
     */
    public void loadRecommendVideoCourses() {
        ApiClient.requestRecommendVideoCourse(new HttpCallback<RecommendVideoCourseEntity>() {
            @Override
            public void onSuccess(RecommendVideoCourseEntity data) {
                if (value != null) value.onRecommendVideoCourse(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onRecommendVideoCourse(false, msg, null);
            }
        });
    }

    public void loadTaskInfo() {
        ApiClient.requestTaskInfo(new HttpCallback<TaskInfoEntity>() {
            @Override
            public void onSuccess(TaskInfoEntity data) {
                if (value != null) value.onTaskInfo(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onTaskInfo(false, msg, null);
            }
        });
    }

    /**
     * opType goes out as "optype" beside "video_id". listPos and videoBean are not sent; the
     * callback captures them so the reply can be tied back to a list row.
     */
    public void praiseVideo(int videoId, int opType, int listPos, final RecommendVideoEntity.RecommendVideoBean videoBean) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        try {
            object.put("video_id", videoId);
            object.put("optype", opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        ApiClient.requestVideoThumbUp(body, new HttpCallback<VideoPraiseEntity>() {
            @Override
            public void onSuccess(VideoPraiseEntity data) {
                if (value != null) {
                    // On success the captured position and item are handed back with the response
                    // so the caller can update that row.
                    value.onVideoPraiseRecommended(true, null, data, listPos, videoBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    // On error no row is identified: the position is -1 and the item is null, so a
                    // failure cannot be mapped to a particular row.
                    value.onVideoPraiseRecommended(false, msg, null, -1, null);
                }
            }
        });
    }
}
