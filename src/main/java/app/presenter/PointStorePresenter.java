/*
 * Requests the point store data through ApiClient and hands it, or the error message, to the
 * callback stored in the inherited value field.
 */
package app.presenter;

import com.dormetra.app.model.PointStoreEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PointStoreCallback;

public class PointStorePresenter extends ValueHolder<PointStoreCallback> {
    public PointStorePresenter(PointStoreCallback pointStoreCallback) {
        super(pointStoreCallback);
    }

    /**
     * No arguments are sent; success passes true and the entity to onPointStore, failure passes
     * false, the message and null, and either is dropped if value is null.
     */
    public void loadPointStore() {
        ApiClient.requestPointStore(new HttpCallback<PointStoreEntity>() {
            @Override
            public void onSuccess(PointStoreEntity pointStoreEntity) {
                if (PointStorePresenter.this.value != null) {
                    PointStorePresenter.this.value.onPointStore(true, null, pointStoreEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (PointStorePresenter.this.value != null) {
                    PointStorePresenter.this.value.onPointStore(false, message, null);
                }
            }
        });
    }
}
