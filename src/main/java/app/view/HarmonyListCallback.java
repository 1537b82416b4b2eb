/*
 * Single callback that receives a primitive result flag, a message and a HarmonyListEntity.
 */
package app.view;

import com.dormetra.app.model.HarmonyListEntity;

public interface HarmonyListCallback {
    void onHarmonyList(boolean result, String message, HarmonyListEntity entity);
}
