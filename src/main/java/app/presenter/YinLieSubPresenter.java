/*
 * Fetches the sub-level info for sublevelId and forwards it to a YinLieSubInfoCallback view
 * through onYinLieSubInfoLoaded. It passes the error string and a null entity on failure, the
 * entity and a null error on success, and nothing when value is null.
 */
package app.presenter;

import com.dormetra.app.model.YinLieSubInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YinLieSubInfoCallback;

public class YinLieSubPresenter extends ValueHolder<YinLieSubInfoCallback> {

    public YinLieSubPresenter(YinLieSubInfoCallback callback) {
        super(callback);
    }

    public void loadYinLieSubInfo(int sublevelId) {
        ApiClient.requestYinLieSubInfo(sublevelId, new HttpCallback<YinLieSubInfoEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onYinLieSubInfoLoaded(false, err, null);
                }

            }

            @Override
            public void onSuccess(YinLieSubInfoEntity entity) {
                if (value != null) {
                    value.onYinLieSubInfoLoaded(true, null, entity);
                }

            }
        });
    }
}
