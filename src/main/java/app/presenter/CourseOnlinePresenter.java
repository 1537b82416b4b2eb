package app.presenter;

import com.dormetra.app.model.CourseOnLineEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CourseOnLineCallback2;

/**
 * Presenter for online courses. Outcomes are dropped when no callback is held.
 */
public class CourseOnlinePresenter extends ValueHolder<CourseOnLineCallback2> {
    public CourseOnlinePresenter(CourseOnLineCallback2 value) {
        super(value);
    }

    /**
     * Loads courses for courseType from the network only; there is no cache path. The entity or the
     * message goes to onCourseOnLine.
     */
    public void loadCourseOnline(int courseType) {
        ApiClient.requestCourseOnLine(courseType, new HttpCallback<CourseOnLineEntity>() {
            @Override
            public void onSuccess(CourseOnLineEntity res) {
                if (value != null) {
                    value.onCourseOnLine(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onCourseOnLine(false, msg, null);
                }
            }
        });
    }
}
