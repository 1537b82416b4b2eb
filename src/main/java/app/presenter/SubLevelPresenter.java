/*
 * Loads the sub-levels under one base level for a mobile number and forwards them to the callback
 * in the inherited value field.
 */
package app.presenter;

import com.dormetra.app.model.BaseSubLevelEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SubLevelCallback;

public class SubLevelPresenter extends ValueHolder<SubLevelCallback> {
    public SubLevelPresenter(SubLevelCallback subLevelCallback) {
        super(subLevelCallback);
    }

    /**
     * Both arguments go to ApiClient unchanged; onBaseSubLevel gets the entity on success or the
     * message with null on failure, unless value is null.
     */
    public void loadSubLevels(String mobile, int baseLevelId) {
        ApiClient.requestBaseSubLevels(mobile, baseLevelId, new HttpCallback<BaseSubLevelEntity>() {
            @Override
            public void onSuccess(BaseSubLevelEntity baseSubLevelEntity) {
                if (SubLevelPresenter.this.value != null) {
                    SubLevelPresenter.this.value.onBaseSubLevel(true, null, baseSubLevelEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (SubLevelPresenter.this.value != null) {
                    SubLevelPresenter.this.value.onBaseSubLevel(false, message, null);
                }
            }
        });
    }
}
