/*
 * Page callback for a CourseScoreEntity load and a NormalResult, each reported with a success flag
 * and a message.
 */
package app.view;

import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.NormalResult;

public interface CourseScoreCallback {
    void onCourseScoreLoaded(boolean success, String msg, CourseScoreEntity result);

    void onNormalResultReceived(boolean success, String msg, NormalResult result);
}
