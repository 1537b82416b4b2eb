package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface AddressCallback {
    void onNormalResultReceived(boolean success, String desc, NormalResult data);

    void onAddressLoaded(boolean success, String desc, AddressEntity data);

    void onProvinceLoaded(boolean success, String desc, ProvinceEntity data);
}
