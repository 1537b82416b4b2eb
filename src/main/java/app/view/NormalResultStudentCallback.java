package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface NormalResultStudentCallback {
    void onResultReceived(Boolean success, String description, NormalResult result);

    void onStudentsLoaded(boolean isSuccess, String description, StudentsOfTeacherEntity result);
}
