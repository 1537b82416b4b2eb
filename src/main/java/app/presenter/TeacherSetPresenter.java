/*
 * Runs two independent network loads and forwards each result to the held TeacherSetCallback: a
 * mobile-keyed lookup to onTeacherSet and a parameterless TaoCanInfo request to onTaoCanInfo. Each
 * reports (true, null, entity) or (false, msg, null), and either may be called first.
 */
package app.presenter;

import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.TeacherSetInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherSetCallback;

public class TeacherSetPresenter extends ValueHolder<TeacherSetCallback> {
    public TeacherSetPresenter(TeacherSetCallback value) {
        super(value);
    }

    public void loadTeacherSetInfo(String mobile) {
        ApiClient.requestTeacherSetInfo(mobile, new HttpCallback<TeacherSetInfoEntity>() {
            @Override
            public void onSuccess(TeacherSetInfoEntity res) {
                if (value != null) {
                    value.onTeacherSet(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onTeacherSet(false, msg, null);
                }
            }
        });
    }


    public void loadTaoCanInfo() {
        // Takes no input, so every call issues the same request; the held value is checked only
        // when the response arrives.
        ApiClient.requestTaoCanInfo(new HttpCallback<TaoCanInfoEntity>() {
            @Override
            public void onSuccess(TaoCanInfoEntity res) {
                if (value != null) {
                    value.onTaoCanInfo(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onTaoCanInfo(false, msg, null);
                }
            }
        });

    }
}
