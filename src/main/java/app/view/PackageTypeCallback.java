/*
 * Interface with two callbacks that receive a PackageListEntity or a PackageTypeListEntity, each
 * with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.PackageTypeListEntity;

public interface PackageTypeCallback {
    void onPackageListEntity(boolean result, String message, PackageListEntity entity);

    void onPackageTypeList(boolean result, String message, PackageTypeListEntity entity);
}
