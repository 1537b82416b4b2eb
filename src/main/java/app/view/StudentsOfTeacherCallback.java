/*
 * Interface with five callbacks: one receives a StudentsOfTeacherEntity, and four receive a
 * NormalResult with the same flag, message and entity shape.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface StudentsOfTeacherCallback {
    void onNormalResult(boolean result, String message, NormalResult entity);

    void onStudentsOfTeacher(boolean result, String message, StudentsOfTeacherEntity entity);

    /**
     * Adds an int index after the NormalResult; it is the only method here with an extra
     * parameter.
     */
    void onNormalResultWithIndex(boolean result, String message, NormalResult entity, int index);

    void onNormalReply(boolean result, String message, NormalResult entity);

    void onNormalUpdate(boolean result, String message, NormalResult entity);
}
