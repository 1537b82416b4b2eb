/*
 * Fetches the score list for one harmony id and forwards it to the held HarmonyScoreCallback.
 * Errors pass the message with null data, and successes pass the entity with a null message.
 */
package app.presenter;

import com.dormetra.app.model.HarmonyScoreListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.HarmonyScoreCallback;

public class HarmonyScorePresenter extends ValueHolder<HarmonyScoreCallback> {

    public HarmonyScorePresenter(HarmonyScoreCallback value) {
        super(value);
    }

    /**
     * Loads the scores for harmonyId. The list reaches onHarmonyScoreListLoaded, or is dropped when
     * the held callback is null.
     */
    public void loadHarmonyScores(int harmonyId) {
        // The id goes to ApiClient as given, so it is not range-checked here.
        ApiClient.requestHarmonyScoreList(harmonyId, new HttpCallback<HarmonyScoreListEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onHarmonyScoreListLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(HarmonyScoreListEntity data) {
                if (value != null){
                    value.onHarmonyScoreListLoaded(true,null,data);
                }
            }
        });
    }
}
