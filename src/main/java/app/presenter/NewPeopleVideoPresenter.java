/*
 * Fetches the new-people video data with no arguments and forwards it to onNewPeopleVideo on the
 * NewPeopleVideoCallback kept by ValueHolder. The receiver gets true with the data on success, or
 * false with the error text on failure.
 */
package app.presenter;

import com.dormetra.app.model.NewPeopleVideoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.NewPeopleVideoCallback;

public class NewPeopleVideoPresenter extends ValueHolder<NewPeopleVideoCallback> {

    public NewPeopleVideoPresenter(NewPeopleVideoCallback value) {
        super(value);
    }

    public void loadNewPeopleVideo() {

        // Nothing is cached, so each call issues a fresh request.
        ApiClient.requestNewPeopleVideo(new HttpCallback<NewPeopleVideoEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onNewPeopleVideo(false, err, null);
                }
            }

            @Override
            public void onSuccess(NewPeopleVideoEntity data) {
                if (value != null) {
                    value.onNewPeopleVideo(true, null, data);
                }
            }
        });
    }
}
