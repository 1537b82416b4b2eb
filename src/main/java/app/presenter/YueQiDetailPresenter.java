/*
 * Requests the detail for packetId and hands it to a YueQiDetailCallback view via
 * onYueQiDetailLoaded. Failure gives the error and a null entity, success gives the entity and a
 * null error, and a null value means the reply is dropped.
 */
package app.presenter;

import com.dormetra.app.model.YueQiDetailEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YueQiDetailCallback;

public class YueQiDetailPresenter extends ValueHolder<YueQiDetailCallback> {

    public YueQiDetailPresenter(YueQiDetailCallback callback) {
        super(callback);
    }

    public void loadYueQiDetail(int packetId) {
        ApiClient.requestYueQiDetail(packetId, new HttpCallback<YueQiDetailEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onYueQiDetailLoaded(false, error, null);
                }

            }

            @Override
            public void onSuccess(YueQiDetailEntity entity) {
                if (value != null) {
                    value.onYueQiDetailLoaded(true, null, entity);
                }

            }
        });
    }
}
