/*
 * Loads two independent pieces of server data and forwards each one to its own method on the
 * BTPermissionCallback stored by ValueHolder. Neither call takes arguments, they share only the
 * callback, and they may run in either order. Each receiver gets true with the data on success, or
 * false with the error text and null on failure.
 */
package app.presenter;

import com.dormetra.app.model.BTActivityInfoEntity;
import com.dormetra.app.model.BTPermissionEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BTPermissionCallback;

public class BtPresenter extends ValueHolder<BTPermissionCallback> {

    public BtPresenter(BTPermissionCallback value) {
        super(value);
    }

    /**
     * The reply goes to onBTActivityInfo; the null check discards any reply that arrives while no
     * callback is set.
     */
    public void loadBtActivityInfo() {
        ApiClient.requestBtActivityInfo(new HttpCallback<BTActivityInfoEntity>() {
            @Override
            public void onError(String err) {
                if (null != value) {
                    value.onBTActivityInfo(false, err, null);
                }
            }

            @Override
            public void onSuccess(BTActivityInfoEntity data) {
                if (null != value) {
                    value.onBTActivityInfo(true, null, data);
                }
            }
        });
    }


    /**
     * Works like the method above but reports to onBTPermission, so the two replies stay apart
     * even if both requests are in flight.
     */
    public void loadBtPermission() {
        ApiClient.requestBtPermission(new HttpCallback<BTPermissionEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onBTPermission(false, err, null);
                }
            }

            @Override
            public void onSuccess(BTPermissionEntity data) {
                if (value != null) {
                    value.onBTPermission(true, null, data);
                }
            }

        });
    }
}
