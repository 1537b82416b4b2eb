/*
 * Loads the marker list with no arguments and hands the result to the callback in the inherited
 * value field. Success carries the data; failure carries the message.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MarkerListCallback;

import com.dormetra.app.model.MarkerListEntity;

public class MarkerListPresenter extends ValueHolder<MarkerListCallback> {
    public MarkerListPresenter(MarkerListCallback view) {
        super(view);
    }

    public void loadMarkerList() {
        ApiClient.requestMarkerList(new HttpCallback<MarkerListEntity>() {
            @Override
            public void onSuccess(MarkerListEntity data) {
                // A reply that arrives when no callback is held is dropped.
                if (value != null) value.onMarkerList(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onMarkerList(false, msg, null);
            }
        });
    }
}
