/*
 * Receiver for five responses: exam result, YLCG result, exam list, score YanZou and score update.
 * Each response arrives as a primitive result flag, a message and its own entity.
 */
package app.view;

import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.ExamResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGResultEntity;

public interface ExamScoreCallback {
    void onExamResult(boolean result, String message, ExamResultEntity entity);

    void onYLCGResult(boolean result, String message, YLCGResultEntity entity);

    void onExamList(boolean result, String message, ExamListEntity entity);

    /**
     * Two extra booleans follow the entity and share one type, so the compiler cannot catch them
     * if they are swapped.
     */
    void onScoreYanZou(boolean result, String message, ScoreYanZouEntity entity, boolean flag1, boolean flag2);

    void onScoreUpdated(boolean result, String message, ScoreUpdateInfoEntity entity);
}
