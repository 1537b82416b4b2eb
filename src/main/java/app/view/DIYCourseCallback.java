/*
 * Page callback with three NormalResult methods told apart only by their names, One to Three, plus
 * a DIYCourseInfoEntity load. Each carries a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.DIYCourseInfoEntity;
import com.dormetra.app.model.NormalResult;

public interface DIYCourseCallback {
    void onNormalResultOne(boolean success, String msg, NormalResult result);

    void onNormalResultTwo(boolean success, String msg, NormalResult result);

    void onNormalResultThree(boolean success, String msg, NormalResult result);

    void onDIYCourseLoaded(boolean success, String msg, DIYCourseInfoEntity result);
}
