package app.view;

import com.dormetra.app.model.CourseOnLineEntity;

public interface CourseOnLineCallback {
    void onCourseOnLineSaved(boolean b, String msg, CourseOnLineEntity courseOnLineEntity);

    void onCourseOnLineDeleted(boolean b, String msg, CourseOnLineEntity courseOnLineEntity);

    void onCourseOnLineLoaded(boolean b, String msg, CourseOnLineEntity courseOnLineEntity);
}
