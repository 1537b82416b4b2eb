/*
 * Receives TeacherSetInfoEntity and TaoCanInfoEntity outcomes, each with a success flag, a message
 * and an entity.
 */
package app.view;

import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.TeacherSetInfoEntity;

public interface TeacherSetCallback {
    void onTeacherSet(boolean success, String msg, TeacherSetInfoEntity entity);

    void onTaoCanInfo(boolean success, String msg, TaoCanInfoEntity entity);
}
