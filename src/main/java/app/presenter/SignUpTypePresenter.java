package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpTypeCallback;

import com.dormetra.app.model.ZJXSignUpTypeEntity;

public class SignUpTypePresenter extends ValueHolder<ZJXSignUpTypeCallback> {


    public SignUpTypePresenter(ZJXSignUpTypeCallback view) {
        super(view);
    }

    /**
     * Uses the Alt request with the given mobile; results reach the view only while one is held,
     * with null data on error.
     */
    public void loadSignUpTypes(String mobile) {
        ApiClient.requestZjxSignUpTypeAlt(mobile, new HttpCallback<ZJXSignUpTypeEntity>() {
            @Override
            public void onSuccess(ZJXSignUpTypeEntity data) {
                if (value != null) value.onZJXSignUpTypeLoaded(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onZJXSignUpTypeLoaded(false, msg, null);
            }
        });
    }
}
