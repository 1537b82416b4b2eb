/*
 * Receives a plain result, a province list and the loaded ZJXSignUpInfo, each with a success flag
 * and message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXSignUpInfo;

public interface ZJXSignUpInfoCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult entity);

    void onProvinceLoaded(boolean success, String msg, ProvinceEntity entity);

    void onZJXSignUpInfoLoaded(boolean success, String msg, ZJXSignUpInfo entity);
}
