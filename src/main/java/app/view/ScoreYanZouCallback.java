package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface ScoreYanZouCallback {
    void onRequestFailed(boolean isSuccess, String msg);

    void onScoreYanZouLoaded(boolean isSuccess, String msg, ScoreYanZouEntity entity, boolean isCache, boolean isEnd);

    void onStudentsLoaded(boolean isSuccess, String msg, StudentsOfTeacherEntity entity);

    void onNormalResultReceived(boolean isSuccess, String msg, NormalResult result);
}
