/*
 * Loads the QK category data with one request that takes no parameters and forwards it to
 * onQKCategoryLoaded, as (true, null, data) on success or (false, message, null) on error. If the
 * inherited value field is null when the reply arrives, nothing is reported.
 */
package app.presenter;

import com.dormetra.app.model.QKCategoryEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.QKCategoryCallback;

public class CategoryPresenter extends ValueHolder<QKCategoryCallback> {
    public CategoryPresenter(QKCategoryCallback callback) {
        super(callback);
    }

    /**
     * 加载 QK 分类
     */
    public void loadCategories() {
        ApiClient.requestQkCategories(new HttpCallback<QKCategoryEntity>() {
            @Override
            public void onError(String message) {
                QKCategoryCallback callback = value;
                if (callback != null) {
                    callback.onQKCategoryLoaded(false, message, null);
                }
            }

            @Override
            public void onSuccess(QKCategoryEntity data) {
                QKCategoryCallback callback = value;
                if (callback != null) {
                    callback.onQKCategoryLoaded(true, null, data);
                }
            }
        });
    }
}
