/*
 * Receiver for a StudentsOfTeacherEntity, a ScoreYanZouEntity and two separate NormalResult
 * outcomes.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface ScoreCallback {

    void onStudents(boolean success, String msg, StudentsOfTeacherEntity entity);

    /**
     * Besides the usual flag, message and entity, this method passes two more booleans to the
     * view.
     */
    void onScoreYanZou(boolean success, String msg, ScoreYanZouEntity entity, boolean isVesionFlag, boolean isNewSeason);

    void onResult(boolean success, String msg, NormalResult entity);

    void onResultUpdated(boolean success, String msg, NormalResult entity);
}
