/*
 * Requests a page of videos for a type and mobile number and reports it to the held
 * VideoListCallback. Success passes (true, null, data) and failure passes (false, errMsg, null).
 */
package app.presenter;

import com.dormetra.app.model.GetVideoListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.VideoListCallback;

public class VideoListPresenter extends ValueHolder<VideoListCallback> {

    public VideoListPresenter(VideoListCallback value) {
        super(value);
    }

    /**
     * start and end are forwarded as given. Nothing here checks that start is at most end or that
     * either one is non-negative.
     */
    public void loadVideoList(int type, String mobile, int start, int end) {
        ApiClient.requestVideoList(type, mobile, start, end, new HttpCallback<GetVideoListEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onVideoList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(GetVideoListEntity data) {
                if (value != null) {
                    value.onVideoList(true, null, data);
                }
            }
        });
    }
}
