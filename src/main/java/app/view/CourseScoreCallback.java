package app.view;

import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.NormalResult;

public interface CourseScoreCallback {
    void onCourseScoreLoaded(boolean pullRefresh, String msg, CourseScoreEntity result);

    void onNormalResultReceived(boolean isDelete, String msg, NormalResult result);
}
