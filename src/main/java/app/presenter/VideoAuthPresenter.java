/*
 * Handles two video requests: posting a rating for a video, and fetching VidAuthInfo for a vid.
 * Results go to the VidAuthCallback held by ValueHolder. The rating reply is reported as a flag
 * and an error text only, while the lookup also passes its data.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.VidAuthInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.UserSession;
import app.config2.ValueHolder;
import app.view.VidAuthCallback;

public class VideoAuthPresenter extends ValueHolder<VidAuthCallback> {

    public VideoAuthPresenter(VidAuthCallback value) {
        super(value);
    }

    /**
     * video_id goes under the key vcvideo_id, and the current mobile from UserSession is added. So
     * video 12 with rate 5 becomes {"vcvideo_id":12,"mobile":…,"rate":5}.
     */
    public void submitVideoRate(int video_id, int rate) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vcvideo_id", video_id);
            jsonObject.put("mobile", UserSession.getInstance().getMobile());
            jsonObject.put("rate", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestSaveVcVideoInfo(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onVidAuthFailed(false, err);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    // Success is also reported through onVidAuthFailed, with true and a null
                    // error; the NormalResult itself is not passed on.
                    value.onVidAuthFailed(true, null);
                }
            }
        });

    }

    /**
     * vid is forwarded unchanged, and onVidAuthInfo receives either the entity or the error text
     * with null.
     */
    public void loadVidAuth(String vid) {
        ApiClient.requestVidAuthInfo(vid, new HttpCallback<VidAuthInfo>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onVidAuthInfo(false, err, null);
                }
            }

            @Override
            public void onSuccess(VidAuthInfo data) {
                if (value != null) {
                    value.onVidAuthInfo(true, null, data);
                }
            }
        });
    }
}
