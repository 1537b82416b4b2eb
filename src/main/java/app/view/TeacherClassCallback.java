/*
 * Interface with five callbacks: two receive only a flag and a message, one adds a bare boolean,
 * and two receive a StudentsOfTeacherEntity or a NormalResult.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface TeacherClassCallback {
    void onClassCleared(boolean result, String message);

    /**
     * The third boolean is separate from the result flag, and both have the same type, so their
     * order must be kept.
     */
    void onClassFlagged(boolean result, String message, boolean flag);

    void onClassStudents(boolean result, String message, StudentsOfTeacherEntity entity);

    void onClassNormal(boolean result, String message, NormalResult entity);

    void onClassReset(boolean result, String message);
}
