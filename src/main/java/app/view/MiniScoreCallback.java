/*
 * Single callback that receives a primitive result flag, a message and a MiniScoreInfo.
 */
package app.view;

import com.dormetra.app.model.MiniScoreInfo;

public interface MiniScoreCallback {
    void onMiniScoreInfo(boolean result, String message, MiniScoreInfo entity);
}
