/*
 * Interface with callbacks for verify info, harmony score, QianPi info and a play result. Only the
 * play-result callback also receives the request parameters and a Dialog.
 */
package app.view;

import android.app.Dialog;

import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.requestparams.GetPlayResultParams;

public interface PlayResultCallback {
    void onVerifyInfo(boolean result, String message, VerifyInfo entity);

    void onHarmonyScore(boolean result, String message, HarmonyScoreInfoEntity entity);

    void onQianPiInfo(boolean result, String message, GetQianPiInfo entity);

    /**
     * Takes the same parameter list as UserScoreCallback.onScorePlayResult, with the
     * GetPlayResultParams and Dialog arriving together with the entity.
     */
    void onPlayResult(boolean result, String message, PlayResultEntity entity, GetPlayResultParams params, Dialog dialog);
}
