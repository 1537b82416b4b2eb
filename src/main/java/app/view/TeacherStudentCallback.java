/*
 * Receives loaded QPNormalWords, a teacher's student list, and two plain results kept apart as
 * received and submitted, each with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.QPNormalWords;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface TeacherStudentCallback {
    void onQPNormalWordsLoaded(boolean success, String msg, QPNormalWords entity);

    void onStudentsLoaded(boolean success, String msg, StudentsOfTeacherEntity entity);

    void onNormalResultReceived(boolean success, String msg, NormalResult entity);

    void onNormalResultSubmitted(boolean success, String msg, NormalResult entity);
}
