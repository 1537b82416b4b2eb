/*
 * Fetches two pieces of data, base levels and YLCG info, through ApiClient and hands each outcome
 * to the LevelCallback held in the inherited value field; the two loads are independent and can be
 * called in any order.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.LevelCallback;

import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.YLCGEntity;

public class BaseLevelPresenter extends ValueHolder<LevelCallback> {
    public BaseLevelPresenter(LevelCallback callback) {
        super(callback);
    }

    public void loadBaseLevels() {
        ApiClient.requestBaseLevels(new HttpCallback<BaseLevelEntity>() {
            @Override
            public void onSuccess(BaseLevelEntity result) {
                // Success is reported as (true, null, result) and failure as (false, message,
                // null); when value is null the outcome is dropped without error.
                if (value != null) {
                    value.onBaseLevel(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onBaseLevel(false, message, null);
                }
            }
        });
    }


    public void loadYlcgInfo() {
        ApiClient.requestYlcg(new HttpCallback<YLCGEntity>() {
            @Override
            public void onSuccess(YLCGEntity result) {
                if (value != null) {
                    value.onYLCGEntity(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onYLCGEntity(false, message, null);
                }
            }
        });
    }
}
