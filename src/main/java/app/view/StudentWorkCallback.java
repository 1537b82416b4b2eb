/*
 * Interface with callbacks for user practice, student work info and a homework submission outcome,
 * each with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;

public interface StudentWorkCallback {
    void onHomeUserPractice(boolean result, String message, HomeUserPracticeEntity entity);

    void onStudentWorkInfo(boolean result, String message, StudentWorkInfoEntity entity);

    /**
     * Besides the NormalResult, this callback receives a HomeWorkInfo nested in
     * StudentWorkInfoEntity.HomeworkListBean.
     */
    void onHomeWorkSubmitted(boolean result, String message, NormalResult entity, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo info);
}
