/*
 * Checks the processing status of a score video by id and registers an uploaded score video with
 * the server. The registration sends a JSON body of path, duration, size, score id and name. Both
 * results go to the held CheckScoreVideoCallback, through onCheckScoreVideoStatusLoaded and
 * onNormalResultReceived, and only while that callback is non-null.
 */
package app.presenter;

import com.dormetra.app.model.CheckScoreVideoStatus;
import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CheckScoreVideoCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreVideoPresenter extends ValueHolder<CheckScoreVideoCallback> {

    public ScoreVideoPresenter(CheckScoreVideoCallback value) {
        super(value);
    }

    public void checkScoreVideoStatus(int id) {
        // The id is passed unchanged. Error gives the message and null status, and success gives
        // the status entity.
        ApiClient.requestCheckScoreVideoStatus(id, new HttpCallback<CheckScoreVideoStatus>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onCheckScoreVideoStatusLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(CheckScoreVideoStatus data) {
                if (value != null){
                    value.onCheckScoreVideoStatusLoaded(true,null,data);
                }
            }
        });
    }


    public void uploadScoreVideo(String videoPath,long videoTime,String videoSize,int scoreId,String videoName){
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        // time is put as a long and size as a string, just as the caller supplies them. For
        // example, ("a.mp4", 30, "2MB", 5, "n") becomes
        // {"video_path":"a.mp4","time":30,"size":"2MB","score_id":5,"video_name":"n"}.
        try {
            jsonObject.put("video_path",videoPath);
            jsonObject.put("time",videoTime);
            jsonObject.put("size",videoSize);
            jsonObject.put("score_id",scoreId);
            jsonObject.put("video_name",videoName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        // Only a NormalResult comes back, and the video file itself is not sent in this body.
        ApiClient.requestUploadScoreVideo(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onNormalResultReceived(false,msg,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null){
                    value.onNormalResultReceived(true,null,data);
                }
            }
        });
    }

}
