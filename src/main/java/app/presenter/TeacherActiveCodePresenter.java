package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherActiveCodeCallback;
import com.dormetra.app.model.TeacherActiveCodeEntity;

public class TeacherActiveCodePresenter extends ValueHolder<TeacherActiveCodeCallback> {

    public TeacherActiveCodePresenter(TeacherActiveCodeCallback value) {
        super(value);
    }

    /**
     * The mobile is sent as given, without trimming or checks here. The outcome reaches value as
     * (true, null, entity) or (false, error, null), or nowhere if value is null.
     */
    public void loadTeacherActiveCodes(final String mobile) {
        ApiClient.requestTeacherActiveCode(mobile, new HttpCallback<TeacherActiveCodeEntity>() {
            @Override
            public void onSuccess(TeacherActiveCodeEntity response) {
                if (value != null) {
                    value.onTeacherActiveCode(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onTeacherActiveCode(false, error, null);
                }
            }
        });
    }

}
