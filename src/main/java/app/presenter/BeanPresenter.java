/*
 * Fetches the bean list and hands the outcome to the held BeanListCallback through
 * onBeanListLoaded, with a null message on success and a null entity on failure.
 */
package app.presenter;

import com.dormetra.app.model.BeanListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BeanListCallback;

public class BeanPresenter extends ValueHolder<BeanListCallback> {

    public BeanPresenter(BeanListCallback value) {
        super(value);
    }

    public void loadBeans() {
        // The first argument is always the constant 1. Each callback checks value for null first,
        // so nothing is delivered when no view is held.
        ApiClient.requestBeanList(1, new HttpCallback<BeanListEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onBeanListLoaded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(BeanListEntity entity) {
                if (value != null) {
                    value.onBeanListLoaded(true, null, entity);
                }
            }
        });

    }
}
