/*
 * Makes three course requests, each tied to one method of the held CourseOnLineCallback through
 * its own HttpCallback. Every one reports a success flag, with a null message on success and a
 * null entity on failure, and skips delivery when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.CourseOnLineCallback;

import com.dormetra.app.model.CourseOnLineEntity;

public class CoursePresenter extends ValueHolder<CourseOnLineCallback> {
    public CoursePresenter(CourseOnLineCallback value) {
        super(value);
    }

    // 单个课程详情
    public void loadCourseDetail(String mobile) {
        // The mobile goes to requestFavoriteVideoCourses unchanged, and the outcome arrives at
        // onCourseOnLineSaved.
        ApiClient.requestFavoriteVideoCourses(mobile, new HttpCallback<CourseOnLineEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onCourseOnLineSaved(false, msg, null);
                }
            }

            @Override
            public void onSuccess(CourseOnLineEntity entity) {
                if (value != null) {
                    value.onCourseOnLineSaved(true, null, entity);
                }
            }
        });

    }

    // 已选课程
    public void loadOnlineCourses() {
        // This request takes no arguments, and its outcome arrives at onCourseOnLineDeleted.
        ApiClient.requestCourseOnLineList(new HttpCallback<CourseOnLineEntity>() {

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onCourseOnLineDeleted(false, msg, null);
                }
            }

            @Override
            public void onSuccess(CourseOnLineEntity entity) {
                if (value != null) {
                    value.onCourseOnLineDeleted(true, null, entity);
                }
            }
        });

    }

    // 所有课程
    public void loadCourseList() {
        // This request takes no arguments, and its outcome arrives at onCourseOnLineLoaded.
        ApiClient.requestCourseOnLineAll(new HttpCallback<CourseOnLineEntity>() {

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onCourseOnLineLoaded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(CourseOnLineEntity entity) {
                if (value != null) {
                    value.onCourseOnLineLoaded(true, null, entity);
                }

            }
        });
    }
}
