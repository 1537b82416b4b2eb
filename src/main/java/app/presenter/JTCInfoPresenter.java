/*
 * Loads JTC info with one ApiClient request that takes no arguments. The result goes to the
 * JTCInfoCallback in value as (TRUE, null, entity) on success or (FALSE, error, null) on failure,
 * and is dropped when value is null. Each call makes a fresh request, and nothing is cached.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.JTCInfoCallback;
import com.dormetra.app.model.JTCInfoEntity;

public class JTCInfoPresenter extends ValueHolder<JTCInfoCallback> {

    public JTCInfoPresenter(JTCInfoCallback value) {
        super(value);
    }

    public void loadJTCInfo() {
        ApiClient.requestJtcInfo(new HttpCallback<JTCInfoEntity>() {
            @Override
            public void onSuccess(JTCInfoEntity response) {
                if (value != null) {
                    value.onJTCInfo(Boolean.TRUE, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onJTCInfo(Boolean.FALSE, error, null);
                }
            }
        });
    }

}
