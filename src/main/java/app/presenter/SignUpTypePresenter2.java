/*
 * Loads the ZJX sign-up types for a mobile number through ApiClient and reports them to the
 * callback in the inherited value field.
 */
package app.presenter;

import com.dormetra.app.model.ZJXSignUpTypeEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpTypeCallback;

public class SignUpTypePresenter2 extends ValueHolder<ZJXSignUpTypeCallback> {
    public SignUpTypePresenter2(ZJXSignUpTypeCallback zjxSignUpTypeCallback) {
        super(zjxSignUpTypeCallback);
    }

    /**
     * mobile is passed unchanged; onZJXSignUpTypeLoaded receives true with the entity, or false
     * with the message and null, and nothing is delivered while value is null.
     */
    public void loadSignUpTypes(String mobile) {
        ApiClient.requestZjxSignUpType(mobile, new HttpCallback<ZJXSignUpTypeEntity>() {
            @Override
            public void onSuccess(ZJXSignUpTypeEntity zjxSignUpTypeEntity) {
                if (SignUpTypePresenter2.this.value != null) {
                    SignUpTypePresenter2.this.value.onZJXSignUpTypeLoaded(true, null, zjxSignUpTypeEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (SignUpTypePresenter2.this.value != null) {
                    SignUpTypePresenter2.this.value.onZJXSignUpTypeLoaded(false, message, null);
                }
            }
        });
    }
}
