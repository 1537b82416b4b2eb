/*
 * Interface with two callbacks that receive a BTPermissionEntity or a BTActivityInfoEntity, each
 * with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.BTActivityInfoEntity;
import com.dormetra.app.model.BTPermissionEntity;

public interface BTPermissionCallback {
    void onBTPermission(boolean result, String message, BTPermissionEntity entity);

    void onBTActivityInfo(boolean result, String message, BTActivityInfoEntity entity);
}
