package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface ProvinceCallback {
    void onNormalResultReceived(boolean isSuccess, String message, NormalResult result);

    void onProvinceLoaded(boolean isSuccess, String message, ProvinceEntity entity);
}
