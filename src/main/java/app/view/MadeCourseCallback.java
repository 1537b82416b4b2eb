/*
 * Page callback for two NormalResult outcomes, received and saved, and for MadeCourseEntity and
 * TaoCanInfoEntity loads. Every method passes a success flag, a message and the body.
 */
package app.view;

import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaoCanInfoEntity;

public interface MadeCourseCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult body);

    void onNormalResultSaved(boolean success, String msg, NormalResult body);

    void onMadeCourseLoaded(boolean success, String msg, MadeCourseEntity body);

    void onTaoCanInfoLoaded(boolean success, String msg, TaoCanInfoEntity body);
}
