/*
 * Page callback for a NormalResult and a ProvinceEntity load, each with a success flag and a
 * message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface ProvinceCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult result);

    void onProvinceLoaded(boolean success, String msg, ProvinceEntity entity);
}
