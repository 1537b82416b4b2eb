/*
 * Single callback that receives a primitive result flag, a message and a PackageList.
 */
package app.view;

import com.dormetra.app.model.PackageList;

public interface PackageListCallback {
    void onPackageList(boolean result, String message, PackageList entity);
}
