/*
 * Receives a HarmonyScoreListEntity with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.HarmonyScoreListEntity;

public interface HarmonyScoreCallback {
    void onHarmonyScoreListLoaded(boolean success, String msg, HarmonyScoreListEntity entity);
}
