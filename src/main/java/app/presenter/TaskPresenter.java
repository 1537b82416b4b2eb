/*
 * Drives a task screen through three ApiClient calls: loading check-in info, loading task info,
 * and posting points for one task. Results go to the callback in the inherited value field and are
 * dropped while it is null. The point submission also hands back the caller's position and point
 * amount, so the reply can be matched to the position the caller passed.
 */
package app.presenter;

import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaskInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TaskInfoCallback;

public class TaskPresenter extends ValueHolder<TaskInfoCallback> {
    public TaskPresenter(TaskInfoCallback taskInfoCallback) {
        super(taskInfoCallback);
    }

    /**
     * Both load methods report with boxed Boolean.TRUE or Boolean.FALSE, and a null entity on
     * failure.
     */
    public void loadCheckInInfo() {
        ApiClient.requestCheckIn(new HttpCallback<CheckInEntity>() {
            @Override
            public void onSuccess(CheckInEntity checkInEntity) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onCheckInResult(Boolean.TRUE, null, checkInEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onCheckInResult(Boolean.FALSE, message, null);
                }
            }
        });
    }

    public void loadTaskInfo() {
        ApiClient.requestTaskInfo(new HttpCallback<TaskInfoEntity>() {
            @Override
            public void onSuccess(TaskInfoEntity taskInfoEntity) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onTaskInfoResult(Boolean.TRUE, null, taskInfoEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onTaskInfoResult(Boolean.FALSE, message, null);
                }
            }
        });
    }

    /**
     * Only task_id and point are sent; position never leaves the device and is captured with point
     * for both callbacks, hence both are final. Example: submitTaskPoint(7, 10, 2) posts a body
     * with task_id 7 and point 10, then calls onTaskNormalResult with position 2 and point 10.
     */
    public void submitTaskPoint(int taskId, final int point, final int position) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", taskId);
            jsonObject.put("point", point);
        } catch (JSONException e) {
            // A failed put prints the stack trace and the request still goes out.
            e.printStackTrace();
        }
        ApiClient.requestTaskPoint(RequestBody.create(mediaType, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onTaskNormalResult(true, null, normalResult, position, point);
                }
            }

            @Override
            public void onError(String message) {
                if (TaskPresenter.this.value != null) {
                    TaskPresenter.this.value.onTaskNormalResult(false, message, null, position, point);
                }
            }
        });
    }
}
