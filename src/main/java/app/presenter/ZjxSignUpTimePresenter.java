/*
 * Loads the sign-up time data from the server and passes it to the held ZJXSignUpTimeCallback.
 * Errors give (false, message, null) and successes give (true, null, data).
 */
package app.presenter;

import com.dormetra.app.model.ZJXSignUpTimeEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpTimeCallback;

public class ZjxSignUpTimePresenter extends ValueHolder<ZJXSignUpTimeCallback> {

    public ZjxSignUpTimePresenter(ZJXSignUpTimeCallback value) {
        super(value);
    }

    public void loadSignUpTime() {
        // The call takes no arguments, and a null callback drops the result.
        ApiClient.requestZjxSignUpTimeAlt(new HttpCallback<ZJXSignUpTimeEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onZJXSignUpTimeLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(ZJXSignUpTimeEntity data) {
                if (value != null){
                    value.onZJXSignUpTimeLoaded(true,null,data);
                }
            }
        });
    }

}
