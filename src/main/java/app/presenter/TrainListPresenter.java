/*
 * Loads the training list with no arguments and hands the result to the callback in the inherited
 * value field.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TrainListCallback;

import com.dormetra.app.model.TrainListEntity;

public class TrainListPresenter extends ValueHolder<TrainListCallback> {
    public TrainListPresenter(TrainListCallback view) {
        super(view);
    }

    public void loadTrainList() {
        ApiClient.requestTrainList(new HttpCallback<TrainListEntity>() {
            @Override
            public void onSuccess(TrainListEntity data) {
                // A reply that arrives while no callback is held is dropped.
                if (value != null) value.onTrainList(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onTrainList(false, msg, null);
            }
        });
    }
}
