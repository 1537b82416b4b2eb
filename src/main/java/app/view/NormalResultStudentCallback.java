/*
 * onResultReceived takes a boxed Boolean and onStudentsLoaded a primitive one; they pass a
 * NormalResult and a StudentsOfTeacherEntity.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface NormalResultStudentCallback {
    void onResultReceived(Boolean success, String msg, NormalResult result);

    void onStudentsLoaded(boolean success, String msg, StudentsOfTeacherEntity result);
}
