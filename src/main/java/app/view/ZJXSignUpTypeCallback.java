package app.view;

import com.dormetra.app.model.ZJXSignUpTypeEntity;

public interface ZJXSignUpTypeCallback {
    void onZJXSignUpTypeLoaded(boolean isSuccess, String msg, ZJXSignUpTypeEntity entity);
}
