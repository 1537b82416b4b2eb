/*
 * Receiver for a JYTIdentifyInfoEntity, a ProvinceEntity list and a generic NormalResult, each
 * delivered as a success flag, a message and the entity.
 */
package app.view;

import com.dormetra.app.model.JYTIdentifyInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface IdentifyProvinceCallback {

    void onIdentifyInfo(boolean success, String msg, JYTIdentifyInfoEntity entity);
    void onProvinceList(boolean success, String msg, ProvinceEntity entity);

    void onResult(boolean success, String msg, NormalResult result);
}
