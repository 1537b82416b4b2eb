/*
 * Interface with two callbacks that receive a StudentPracticeTimeEntity or a
 * StudentHomeworkFinishEntity, each with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.model.StudentPracticeTimeEntity;

public interface StudentPracticeCallback {
    void onStudentPracticeTime(boolean result, String message, StudentPracticeTimeEntity entity);

    void onStudentHomeworkFinish(boolean result, String message, StudentHomeworkFinishEntity entity);
}
