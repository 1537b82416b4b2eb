/*
 * Fetches VC video info for one integer id and passes it, or the error text with null data, to
 * onVCVideoInfo on the VCVideoInfoCallback held by ValueHolder.
 */
package app.presenter;

import com.dormetra.app.model.VCVideoInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.VCVideoInfoCallback;

public class VideoPresenter extends ValueHolder<VCVideoInfoCallback> {

    public VideoPresenter(VCVideoInfoCallback value) {
        super(value);
    }

    public void loadVcVideoInfo(int vcVideoId) {
        // The reply is dropped if no callback is set when it arrives, and nothing is cached
        // between calls.
        ApiClient.requestVcVideoInfo(vcVideoId, new HttpCallback<VCVideoInfoEntity>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onVCVideoInfo(false,err,null);
                }
            }

            @Override
            public void onSuccess(VCVideoInfoEntity data) {
                if (value!=null){
                    value.onVCVideoInfo(true,null,data);
                }
            }
        });
    }
}
