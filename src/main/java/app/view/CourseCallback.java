/*
 * Receiver for course hours and course detail outcomes, a bare done signal carrying only a flag
 * and a message, and a generic NormalResult outcome.
 */
package app.view;

import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.model.CourseOnLineDetailEntity;
import com.dormetra.app.model.NormalResult;

public interface CourseCallback {

    void onCourseHours(boolean success, String msg, CourseHourOnLineEntity entity);

    void onCourseDetail(boolean success, String msg, CourseOnLineDetailEntity entity);
    void onDone(boolean success, String msg);
    void onResult(boolean success, String msg, NormalResult entity);
}
