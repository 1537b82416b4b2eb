/*
 * Page callback for address screens. A NormalResult, an AddressEntity and a ProvinceEntity each
 * arrive with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface AddressCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult data);

    void onAddressLoaded(boolean success, String msg, AddressEntity data);

    void onProvinceLoaded(boolean success, String msg, ProvinceEntity data);
}
