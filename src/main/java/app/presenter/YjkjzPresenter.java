/*
 * Loads the YJKJZS entity with no parameters and hands it, or the error message, to the
 * YJKJZSCallback held in value; a null value drops the outcome.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YJKJZSCallback;

import com.dormetra.app.model.YJKJZSEntity;

public class YjkjzPresenter extends ValueHolder<YJKJZSCallback> {
    public YjkjzPresenter(YJKJZSCallback callback) {
        super(callback);
    }

    public void loadYjkjzInfo() {
        // Each call issues a new request; nothing is cached here.
        ApiClient.requestYjkjzs(new HttpCallback<YJKJZSEntity>() {
            @Override
            public void onSuccess(YJKJZSEntity result) {
                if (value != null) {
                    value.onYJKJZS(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onYJKJZS(false, message, null);
                }
            }
        });
    }
}
