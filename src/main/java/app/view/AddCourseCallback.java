/*
 * Page callback reporting an AddCourseSysResultEntity load and a NormalResult, each as a success
 * flag, a message and an object.
 */
package app.view;

import com.dormetra.app.model.AddCourseSysResultEntity;
import com.dormetra.app.model.NormalResult;

public interface AddCourseCallback {
    void onAddCourseSysResultLoaded(boolean success, String msg, AddCourseSysResultEntity bean);

    void onNormalResultReceived(boolean success, String msg, NormalResult mNormalResult);
}
