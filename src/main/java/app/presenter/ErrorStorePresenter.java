package app.presenter;

import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ErrorStoreCallback;

/**
 * Presenter用于处理跟错题库相关的请求.
 */
public class ErrorStorePresenter extends ValueHolder<ErrorStoreCallback> {

    public ErrorStorePresenter(ErrorStoreCallback v) {
        super(v);
    }


    /**
     * 错题库
     */
    public void loadErrorStore(String mobile){
        // mobile goes to the request unchanged. The whole store for it comes back through
        // onErrorStoreLoaded.
        ApiClient.requestErrorStore(mobile, new HttpCallback<ErrorStoreEntity>(){
            @Override
            public void onSuccess(ErrorStoreEntity errorStoreEntity) {
                if(value != null){
                    value.onErrorStoreLoaded(true, null, errorStoreEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onErrorStoreLoaded(false, msg, null);
                }

            }
        });
    }

    /**
     * 错题--》子错题库
     */
    public void loadErrorStoreYlcg(String mobile, int challengeType, int gameType){
        // mobile is a String here, while challengeType and gameType are ints. All three go
        // to the request as given. Results use onErrorStoreYLCGLoaded, which is separate from the
        // top-level store.
        ApiClient.requestYlcgErrorStore(mobile,challengeType, gameType, new HttpCallback<ErrorStoreYLCGEntity>(){

            @Override
            public void onSuccess(ErrorStoreYLCGEntity response) {
                if(value != null){
                    value.onErrorStoreYLCGLoaded(true, null, response);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onErrorStoreYLCGLoaded(false, msg, null);
                }
            }
        });
    }


}
