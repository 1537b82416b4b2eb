package app.view;

import com.dormetra.app.model.ZJXSignUpTimeEntity;

public interface ZJXSignUpTimeCallback {
    void onZJXSignUpTimeLoaded(boolean b, String retMsg, ZJXSignUpTimeEntity data);
}
