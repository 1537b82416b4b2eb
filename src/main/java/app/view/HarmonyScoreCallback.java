package app.view;

import com.dormetra.app.model.HarmonyScoreListEntity;

public interface HarmonyScoreCallback {
    void onHarmonyScoreListLoaded(boolean result, String msg, HarmonyScoreListEntity entity);
}
