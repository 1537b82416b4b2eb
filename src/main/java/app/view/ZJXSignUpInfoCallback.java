package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXSignUpInfo;

public interface ZJXSignUpInfoCallback {
    void onNormalResultReceived(boolean isSuc, String msg, NormalResult entity);

    void onProvinceLoaded(boolean isSuc, String msg, ProvinceEntity entity);

    void onZJXSignUpInfoLoaded(boolean isSuc, String msg, ZJXSignUpInfo entity);
}
