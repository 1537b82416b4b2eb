/*
 * Requests the package info with no parameters and forwards it to onTaoCanInfoLoaded, passing
 * (true, null, entity) on success and (false, errorMsg, null) on failure. If the inherited value
 * field is null when the reply comes, the outcome is discarded.
 */
package app.presenter;

import com.dormetra.app.model.TaoCanInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TaoCanInfoCallback;

/**
 * 套餐信息 Presenter
 */
public class PackagePresenter extends ValueHolder<TaoCanInfoCallback> {

    public PackagePresenter(TaoCanInfoCallback callback) {
        super(callback);
    }

    /**
     * 请求套餐信息
     */
    public void loadTaoCanInfo() {
        ApiClient.requestTaoCanInfo(new HttpCallback<TaoCanInfoEntity>() {
            @Override
            public void onError(String errorMsg) {
                TaoCanInfoCallback callback = value;
                if (callback != null) {
                    callback.onTaoCanInfoLoaded(false, errorMsg, null);
                }
            }

            @Override
            public void onSuccess(TaoCanInfoEntity data) {
                TaoCanInfoCallback callback = value;
                if (callback != null) {
                    callback.onTaoCanInfoLoaded(true, null, data);
                }
            }
        });
    }
}
