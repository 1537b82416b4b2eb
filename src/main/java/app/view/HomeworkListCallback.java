package app.view;

import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;

public interface HomeworkListCallback {
    void onNormalResultReceived(boolean isSuccess, String msg, NormalResult normalResult);

    void onHomeworkListLoaded(boolean isSuccess, String msg, HomeworkListEntity homeworkListEntity);

    void onScoreDetailLoaded(boolean isSuccess, String msg, ScoreDetailEntity scoreDetailEntity);
}
