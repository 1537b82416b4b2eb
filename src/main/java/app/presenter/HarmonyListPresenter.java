/*
 * Fetches the harmony list through ApiClient and forwards the outcome to the view callback that
 * the constructor hands to ValueHolder, which later calls read back from the inherited value
 * field.
 */
package app.presenter;

import com.dormetra.app.model.HarmonyListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.HarmonyListCallback;

public class HarmonyListPresenter extends ValueHolder<HarmonyListCallback> {
    public HarmonyListPresenter(HarmonyListCallback harmonyListCallback) {
        super(harmonyListCallback);
    }

    /**
     * Calls onHarmonyList with true and the entity, or false with the message and a null entity;
     * either branch skips delivery when value is null as the response arrives.
     */
    public void loadHarmonyList() {
        ApiClient.requestHarmonyList(new HttpCallback<HarmonyListEntity>() {
            @Override
            public void onSuccess(HarmonyListEntity harmonyListEntity) {
                if (HarmonyListPresenter.this.value != null) {
                    HarmonyListPresenter.this.value.onHarmonyList(true, null, harmonyListEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (HarmonyListPresenter.this.value != null) {
                    HarmonyListPresenter.this.value.onHarmonyList(false, message, null);
                }
            }
        });
    }
}
