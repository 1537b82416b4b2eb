/*
 * Each of the three methods carries a CourseOnLineEntity, a success flag and a message; they are
 * split by save, delete or load.
 */
package app.view;

import com.dormetra.app.model.CourseOnLineEntity;

public interface CourseOnLineCallback {
    void onCourseOnLineSaved(boolean success, String msg, CourseOnLineEntity courseOnLineEntity);

    void onCourseOnLineDeleted(boolean success, String msg, CourseOnLineEntity courseOnLineEntity);

    void onCourseOnLineLoaded(boolean success, String msg, CourseOnLineEntity courseOnLineEntity);
}
