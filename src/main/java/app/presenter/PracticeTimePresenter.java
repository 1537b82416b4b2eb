/*
 * Asks the API for the practice time that matches a mobile and days value and reports the reply to
 * the UserPracticeTimeCallback held by ValueHolder.
 */
package app.presenter;

import com.dormetra.app.model.UserPracticeTimeEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserPracticeTimeCallback;

public class PracticeTimePresenter extends ValueHolder<UserPracticeTimeCallback> {

    public PracticeTimePresenter(UserPracticeTimeCallback value) {
        super(value);
    }


    /**
     * mobile and days are forwarded unchanged. The entity, or the error text with null
     * data, goes to onUserPracticeTime.
     */
    public void loadUserPracticeTime(String mobile,int days) {

        // If value is null when the reply comes back, neither outcome reaches any receiver, and
        // the result is not kept.
        ApiClient.requestUserPracticeTime(mobile,
                days,
                new HttpCallback<UserPracticeTimeEntity>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onUserPracticeTime(false,err,null);
                }
            }

            @Override
            public void onSuccess(UserPracticeTimeEntity data) {
                if (value!=null){
                    value.onUserPracticeTime(true,null,data);
                }
            }
        });

    }
}
