/*
 * Fetches home page data for a mobile and type through ApiClient and passes it to the held
 * callback's onUserHomePage, as (true, null, entity) or (false, message, null), discarding the
 * result when value is null.
 */
package app.presenter;

import com.dormetra.app.model.UserHomePageEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserHomePageCallback;

public class UserHomePagePresenter extends ValueHolder<UserHomePageCallback> {
    public UserHomePagePresenter(UserHomePageCallback callback) { super(callback); }
    public void loadUserHomePage(String mobile, int type) {
        ApiClient.requestUserHomePage(mobile, type, new HttpCallback<UserHomePageEntity>() {
            @Override public void onSuccess(UserHomePageEntity d) { if (value != null) value.onUserHomePage(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onUserHomePage(false, e, null); }
        });
    }
}
