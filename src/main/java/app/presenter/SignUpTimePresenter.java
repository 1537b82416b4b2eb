/*
 * Fetches the ZJX sign-up time with one ApiClient request and hands it to the
 * ZJXSignUpTimeCallback in value as (true, null, entity) on success or (false, error, null) on
 * failure; nothing is delivered when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpTimeCallback;
import com.dormetra.app.model.ZJXSignUpTimeEntity;

public class SignUpTimePresenter extends ValueHolder<ZJXSignUpTimeCallback> {

    public SignUpTimePresenter(ZJXSignUpTimeCallback value) {
        super(value);
    }

    public void loadSignUpTime() {
        // Takes no arguments and keeps no cache, so each call makes a new request.
        ApiClient.requestZjxSignUpTime(new HttpCallback<ZJXSignUpTimeEntity>() {
            @Override
            public void onSuccess(ZJXSignUpTimeEntity response) {
                if (value != null) {
                    value.onZJXSignUpTimeLoaded(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onZJXSignUpTimeLoaded(false, error, null);
                }
            }
        });
    }

}
