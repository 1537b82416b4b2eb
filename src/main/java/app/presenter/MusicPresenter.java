/*
 * Submits music data and loads the new-music list for a mobile number, sending both outcomes to
 * the held NewMusicCallback. A submission reports through onNormalResultReceived and a load
 * through onNewMusicLoaded. Each reports (false, message, null) on error and (true, null, data) on
 * success.
 */
package app.presenter;

import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.NewMusicCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicPresenter extends ValueHolder<NewMusicCallback> {

    public MusicPresenter(NewMusicCallback value) {
        super(value);
    }

    public void submitMusic(String submitJson) {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        // The caller's JSON string is sent as is with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, submitJson);
        ApiClient.requestSubmitMusic(requestBody, new HttpCallback<NormalResult>() {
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

    public void loadNewMusic(String mobile){
        // The list comes from ApiClient.requestFavorites and arrives typed as GetNewMusicEntity.
        ApiClient.requestFavorites(mobile, new HttpCallback<GetNewMusicEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onNewMusicLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(GetNewMusicEntity data) {
                if (value != null){
                    value.onNewMusicLoaded(true,null,data);
                }
            }
        });
    }
}
