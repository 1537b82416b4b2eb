/*
 * Page callback for a ScoreYanZouEntity load with isCache and isEnd flags, a
 * StudentsOfTeacherEntity and a NormalResult. onRequestFailed carries only a flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface ScoreYanZouCallback {
    void onRequestFailed(boolean success, String msg);

    void onScoreYanZouLoaded(boolean success, String msg, ScoreYanZouEntity entity, boolean isCache, boolean isEnd);

    void onStudentsLoaded(boolean success, String msg, StudentsOfTeacherEntity entity);

    void onNormalResultReceived(boolean success, String msg, NormalResult result);
}
