/*
 * Page callback for a NormalResult, a HomeworkListEntity and a ScoreDetailEntity, each passed with
 * a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;

public interface HomeworkListCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult normalResult);

    void onHomeworkListLoaded(boolean success, String msg, HomeworkListEntity homeworkListEntity);

    void onScoreDetailLoaded(boolean success, String msg, ScoreDetailEntity scoreDetailEntity);
}
