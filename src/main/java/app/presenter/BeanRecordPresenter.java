/*
 * Asks the server for the bean usage records of one mobile number and hands the result to the held
 * UseBeanRecordCallback. A null callback drops the result.
 */
package app.presenter;

import com.dormetra.app.model.UseBeanRecordEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UseBeanRecordCallback;

public class BeanRecordPresenter extends ValueHolder<UseBeanRecordCallback> {

    public BeanRecordPresenter(UseBeanRecordCallback value) {
        super(value);
    }

    public void loadBeanRecord(String mobile) {
        // The mobile string is passed to ApiClient unchanged. Success carries the entity, and
        // error carries only the message.
        ApiClient.requestUseBeanRecord(mobile, new HttpCallback<UseBeanRecordEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onUseBeanRecordLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(UseBeanRecordEntity data) {
                if (value != null){
                    value.onUseBeanRecordLoaded(true,null,data);
                }
            }
        });
    }
}
