/*
 * Loads two kinds of student data, homework completion and practice time, for a phone number and a
 * time range. Each reply goes to its own method of the StudentPracticeCallback held by
 * ValueHolder. Both methods pass their arguments through unchanged in the order mobile, startTime,
 * endTime, so any unit conversion or range check happens at the caller. The two calls are
 * independent and share only the callback.
 */
package app.presenter;

import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.model.StudentPracticeTimeEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StudentPracticeCallback;

public class StudentPresenter extends ValueHolder<StudentPracticeCallback> {

    public StudentPresenter(StudentPracticeCallback value) {
        super(value);
    }

    /**
     * onStudentHomeworkFinish gets true with the entity, or false with the error text and null.
     */
    public void loadStudentHomeworkFinish(String mobile, long startTime,
                                          long endTime) {

        ApiClient.requestStudentHomeworkFinish(mobile, startTime,
                endTime,
                new HttpCallback<StudentHomeworkFinishEntity>() {
                    @Override
                    public void onError(String err) {
                        if (value != null) {
                            value.onStudentHomeworkFinish(false, err, null);
                        }
                    }

                    @Override
                    public void onSuccess(StudentHomeworkFinishEntity data) {
                        if (value != null) {
                            value.onStudentHomeworkFinish(true, null, data);
                        }
                    }
                });
    }


    /**
     * Takes the same arguments as the method above but goes through requestStudentPracticeTime and
     * onStudentPracticeTime, so the two replies stay apart even if both are pending.
     */
    public void loadStudentPracticeTime(String mobile, long startTime, long endTime) {
        ApiClient.requestStudentPracticeTime(mobile, startTime,
                endTime,
                new HttpCallback<StudentPracticeTimeEntity>() {
                    @Override
                    public void onError(String err) {

                        if (value != null) {
                            value.onStudentPracticeTime(false, err, null);
                        }
                    }

                    @Override
                    public void onSuccess(StudentPracticeTimeEntity data) {
                        if (value != null) {
                            value.onStudentPracticeTime(true, null, data);
                        }
                    }
                });
    }
}
