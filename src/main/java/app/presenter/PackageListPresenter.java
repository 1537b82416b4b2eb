/*
 * Loads the package list and the package types through two separate ApiClient requests that share
 * no state. Each request reports to its own method on the PackageTypeCallback in value, as (true,
 * null, entity) or (false, error, null), so the two methods can be called in any order.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PackageTypeCallback;
import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.PackageTypeListEntity;

public class PackageListPresenter extends ValueHolder<PackageTypeCallback> {

    public PackageListPresenter(PackageTypeCallback value) {
        super(value);
    }

    public void loadPackages() {
        // Takes no arguments; the whole list comes from the request and goes to
        // onPackageListEntity.
        ApiClient.requestPackageListEntity(new HttpCallback<PackageListEntity>() {
            @Override
            public void onSuccess(PackageListEntity response) {
                if (value != null) {
                    value.onPackageListEntity(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPackageListEntity(false, error, null);
                }
            }
        });
    }

    public void loadPackageTypes() {
        // An error from this request reaches onPackageTypeList only and leaves the package-list
        // callback alone.
        ApiClient.requestPackageTypes(new HttpCallback<PackageTypeListEntity>() {
            @Override
            public void onSuccess(PackageTypeListEntity response) {
                if (value != null) {
                    value.onPackageTypeList(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPackageTypeList(false, error, null);
                }
            }
        });
    }

}
