/*
 * Interface with two callbacks that receive a ProvinceEntity or a TSOrderInfoEntity, each with a
 * primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.TSOrderInfoEntity;

public interface TSOrderInfoCallback {
    void onProvinceResult(boolean result, String message, ProvinceEntity entity);

    void onTSOrderInfo(boolean result, String message, TSOrderInfoEntity entity);
}
