/*
 * Sends a mobile number to a single lookup request and passes the outcome to the held
 * QfdlInfoCallback through onQfdlInfo, with a success flag, an error message and the entity.
 */
package app.presenter;

import com.dormetra.app.model.QFDLInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.QfdlInfoCallback;

/**
 * Presenter for the info looked up by mobile. Outcomes are dropped when no callback is held.
 */
public class QfdlPresenter extends ValueHolder<QfdlInfoCallback> {
    public QfdlPresenter(QfdlInfoCallback value) {
        super(value);
    }


    public void loadQfdlInfo(String mobile) {
        // The held value is checked when each outcome arrives, not when the request starts; a
        // failure yields (false, msg, null).
        ApiClient.requestQfdlInfo(mobile, new HttpCallback<QFDLInfoEntity>() {
            @Override
            public void onSuccess(QFDLInfoEntity res) {
                if (value != null) {
                    value.onQfdlInfo(true, null, res);
                }

            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onQfdlInfo(false, msg, null);
                }
            }
        });
    }

}
