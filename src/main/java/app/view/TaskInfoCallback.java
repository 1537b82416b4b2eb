/*
 * Interface with callbacks for check-in and task info, which use boxed Boolean flags, and a task
 * outcome, which uses a primitive flag.
 */
package app.view;

import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaskInfoEntity;

public interface TaskInfoCallback {
    void onCheckInResult(Boolean result, String message, CheckInEntity entity);

    /**
     * Two ints follow the entity, index and then score; because both are int, a swapped pair still
     * compiles.
     */
    void onTaskNormalResult(boolean result, String message, NormalResult entity, int index, int score);

    void onTaskInfoResult(Boolean result, String message, TaskInfoEntity entity);
}
