/*
 * Loads the info for one MiniScore by id and passes it to the MiniScoreCallback in value as (true,
 * null, info) or (false, error, null); nothing is delivered when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MiniScoreCallback;
import com.dormetra.app.model.MiniScoreInfo;

public class MiniScorePresenter extends ValueHolder<MiniScoreCallback> {

    public MiniScorePresenter(MiniScoreCallback value) {
        super(value);
    }

    public void loadMiniScore(final int miniscoreId) {
        // miniscoreId is forwarded unchanged, with no range check.
        ApiClient.requestMiniScoreInfo(miniscoreId, new HttpCallback<MiniScoreInfo>() {
            @Override
            public void onSuccess(MiniScoreInfo response) {
                if (value != null) {
                    value.onMiniScoreInfo(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onMiniScoreInfo(false, error, null);
                }
            }
        });
    }

}
