/*
 * Single callback that receives a primitive result flag, a message and a CourseScoreEntity.
 */
package app.view;

import com.dormetra.app.model.CourseScoreEntity;

public interface CourseScoreCallback2 {
    void onCourseScore(boolean result, String message, CourseScoreEntity entity);
}
