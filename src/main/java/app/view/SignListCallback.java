/*
 * Receives a sign result, a loaded sign list, and a single SignListBean that arrives together with
 * a StudentsOfTeacherEntity, each with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface SignListCallback {
    void onSignResultReceived(boolean success, String msg, NormalResult normalResult);

    void onSignListLoaded(boolean success, String msg, SignListEntity signListEntity);

    void onSignListBeanLoaded(boolean success, String msg, StudentsOfTeacherEntity studentsOfTeacherEntity, SignListEntity.SignListBean signListBean);
}
