/*
 * Fetches the score category list with no arguments and forwards it to a ScoreCategoryCallback
 * view through onScoreCategoryLoaded. It passes true with the entity on success, false with the
 * error and a null entity on failure, and nothing when value is null.
 */
package app.presenter;

import com.dormetra.app.model.ScoreCategoryEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ScoreCategoryCallback;

public class ScoreCategoryPresenter extends ValueHolder<ScoreCategoryCallback> {

    public ScoreCategoryPresenter(ScoreCategoryCallback callback) {
        super(callback);
    }

    public void loadScoreCategories() {
        ApiClient.requestScoreCategories(new HttpCallback<ScoreCategoryEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onScoreCategoryLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(ScoreCategoryEntity data) {
                if (value != null) {
                    value.onScoreCategoryLoaded(true, null, data);
                }
            }

        });
    }

}
