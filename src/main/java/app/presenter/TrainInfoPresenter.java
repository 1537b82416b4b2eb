/*
 * Loads verification info for a mobile and training info for a train id, both for a
 * TrainInfoCallback view. The two requests are independent and report to separate methods,
 * onVerifyInfoLoaded and onTrainInfoLoaded. Each gives a null entity on failure and a null error
 * on success, and a null value drops the reply.
 */
package app.presenter;

import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.VerifyInfo;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TrainInfoCallback;

public class TrainInfoPresenter extends ValueHolder<TrainInfoCallback> {

    public TrainInfoPresenter(TrainInfoCallback callback) {
        super(callback);
    }

    public void loadVerifyInfo(String mobile) {
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onVerifyInfoLoaded(false, err, null);
                }

            }

            @Override
            public void onSuccess(VerifyInfo entity) {
                if (value != null) {
                    value.onVerifyInfoLoaded(true, null, entity);
                }

            }
        });
    }

    /**
     * trainId is passed to ApiClient as is; no range check happens here.
     */
    public void loadTrainInfo(int trainId) {
        ApiClient.requestTrainInfo(trainId, new HttpCallback<TrainInfoEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onTrainInfoLoaded(false, error, null);
                }

            }

            @Override
            public void onSuccess(TrainInfoEntity entity) {
                if (value != null) {
                    value.onTrainInfoLoaded(true, null, entity);
                }
            }
        });
    }
}
