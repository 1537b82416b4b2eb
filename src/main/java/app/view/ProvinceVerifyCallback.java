/*
 * Receiver for province data, VerifyInfo and a NormalResult; onResult takes a boxed Boolean, so a
 * null success must not be unboxed.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.VerifyInfo;

public interface ProvinceVerifyCallback {
    void onProvince(boolean success, String msg, ProvinceEntity entity);
    void onVerifyInfo(boolean success, String msg, VerifyInfo info);
    void onResult(Boolean success, String msg, NormalResult entity);
}
