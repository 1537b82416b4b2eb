/*
 * Receiver for ten responses: three NormalResult outcomes, plus setting, verify, YanZou, profile,
 * update info, QianPi and play result. Several parameter lists match methods in ExamScoreCallback
 * and PlayResultCallback under different names. A class implementing several of these interfaces
 * therefore needs a separate body for each.
 */
package app.view;

import android.app.Dialog;

import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.UserScoreSettingEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.requestparams.GetPlayResultParams;

public interface UserScoreCallback {
    void onScoreNormalResult(boolean result, String message, NormalResult entity);

    void onUserScoreSetting(boolean result, String message, UserScoreSettingEntity entity);

    void onScoreVerify(boolean result, String message, VerifyInfo entity);

    /**
     * Two trailing booleans share one type, so the compiler cannot catch them if they are passed
     * in the wrong order.
     */
    void onScoreYanZouResult(boolean result, String message, ScoreYanZouEntity entity, boolean flag1, boolean flag2);

    /**
     * The only boxed Boolean flag in this interface, so it must be checked for null before it is
     * unboxed.
     */
    void onScoreUserProfile(Boolean result, String message, UserProfileEntity entity);

    void onScoreUpdateInfo(boolean result, String message, ScoreUpdateInfoEntity entity);

    /**
     * Same params and Dialog as onScorePlayResult, but with a NormalResult in place of the
     * PlayResultEntity.
     */
    void onScorePlayNormal(boolean result, String message, NormalResult entity, GetPlayResultParams params, Dialog dialog);

    void onScoreQianPi(boolean result, String message, GetQianPiInfo entity);

    void onScoreNormalCheck(boolean result, String message, NormalResult entity);

    void onScorePlayResult(boolean result, String message, PlayResultEntity entity, GetPlayResultParams params, Dialog dialog);
}
