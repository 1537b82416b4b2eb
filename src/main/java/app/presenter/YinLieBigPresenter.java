/*
 * Requests the YinLieBig entity with no arguments and hands it to the view held in the inherited
 * value field. On success the view gets true with the entity; on error it gets false with the
 * message and null. Nothing is delivered while value is null.
 */
package app.presenter;

import com.dormetra.app.model.YinLieBigEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YinLieBigCallback;

/**
 * Presenter用于处理YinLieBig相关的请求.
 */
public class YinLieBigPresenter extends ValueHolder<YinLieBigCallback> {

    public YinLieBigPresenter(YinLieBigCallback v) {
        super(v);
    }

    public void loadYinLieBig() {
        ApiClient.requestYinLieBig(new HttpCallback<YinLieBigEntity>() {
            @Override
            public void onSuccess(YinLieBigEntity entity) {
                if (value != null) {
                    value.onYinLieBigLoaded(true, null, entity);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onYinLieBigLoaded(false, msg, null);
                }
            }
        });
    }


}
