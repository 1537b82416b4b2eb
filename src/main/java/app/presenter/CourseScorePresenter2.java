/*
 * Loads the score entity for one course id and reports it to the CourseScoreCallback2 in value, as
 * (true, null, result) on success or (false, message, null) on failure.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CourseScoreCallback2;

import com.dormetra.app.model.CourseScoreEntity;

public class CourseScorePresenter2 extends ValueHolder<CourseScoreCallback2> {
    public CourseScorePresenter2(CourseScoreCallback2 callback2) {
        super(callback2);
    }

    public void loadCourseScore(int courseId) {
        ApiClient.requestCourseScore(courseId, new HttpCallback<CourseScoreEntity>() {
            @Override
            public void onSuccess(CourseScoreEntity result) {
                // A null value drops the result, so a response that arrives once the view
                // reference is null has no effect.
                if (value != null) {
                    value.onCourseScore(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onCourseScore(false, message, null);
                }
            }
        });
    }
}
