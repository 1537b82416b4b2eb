/*
 * Requests the package list for a type and reports it to the held PackageListCallback. Success
 * passes (true, null, data) and failure passes (false, errMsg, null). The type goes to ApiClient
 * unchecked, and no report is made while the callback is null.
 */
package app.presenter;

import com.dormetra.app.model.PackageList;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PackageListCallback;

public class PackagePresenter2 extends ValueHolder<PackageListCallback> {

    public PackagePresenter2(PackageListCallback value) {
        super(value);
    }

    public void loadPackageList(int type) {
        ApiClient.requestPackageList(type, new HttpCallback<PackageList>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onPackageList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(PackageList data) {
                if (value != null) {
                    value.onPackageList(true, null, data);
                }
            }
        });
    }
}
