/*
 * Requests the teacher-relation data for an opt value and delivers the result to onTeacherRelation
 * of the held callback, as (true, null, entity) on success or (false, msg, null) on failure.
 * Nothing is delivered when the held callback is null.
 */
package app.presenter;

import com.dormetra.app.model.TeacherRLEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherRelationCallback;

public class TeacherRlPresenter extends ValueHolder<TeacherRelationCallback> {
    public TeacherRlPresenter(TeacherRelationCallback value) {
        super(value);
    }

    public void loadTeacherRl(int opt) {
        ApiClient.requestTeacherRl(opt, new HttpCallback<TeacherRLEntity>() {
            @Override
            public void onSuccess(TeacherRLEntity res) {
                if (value != null) {
                    value.onTeacherRelation(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onTeacherRelation(false, msg, null);
                }
            }
        });
    }
}
