/*
 * Single-method receiver for a CourseOnLineEntity outcome with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.CourseOnLineEntity;

public interface CourseOnLineCallback2 {
    void onCourseOnLine(boolean success, String msg, CourseOnLineEntity entity);

}
