/*
 * Interface with callbacks for a NormalResult, the same with an Android Dialog added, and a
 * BeautifulTeacherInfo, each with a result flag and a message.
 */
package app.view;

import android.app.Dialog;

import com.dormetra.app.model.BeautifulTeacherInfo;
import com.dormetra.app.model.NormalResult;

public interface BeautifulTeacherCallback {
    void onNormalResult(boolean result, String message, NormalResult entity);

    /**
     * Same shape as onNormalResult, but a Dialog instance is also passed to the implementer.
     */
    void onNormalResultWithDialog(boolean result, String message, NormalResult entity, Dialog dialog);

    void onBeautifulTeacher(boolean result, String message, BeautifulTeacherInfo entity);
}
