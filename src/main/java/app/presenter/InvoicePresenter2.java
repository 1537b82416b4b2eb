/*
 * Backs the invoice screens: it lists invoices, loads the default address, loads provinces,
 * submits an invoice and loads one invoice's detail. Each call goes through ApiClient and reports
 * to its own InvoiceCallback method as (flag, message, data). The province list is also cached as
 * JSON in shared preferences. TsOrderPresenter reads and writes the same key, so whichever
 * presenter fetches the list first fills the cache for both.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.InvoiceCallback;

public class InvoicePresenter2 extends ValueHolder<InvoiceCallback> {


    public InvoicePresenter2(InvoiceCallback value) {
        super(value);
    }

    public void loadInvoiceList() {
        ApiClient.requestInvoiceList(new HttpCallback<InvoiceListEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceListed(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(InvoiceListEntity data) {
                if (value != null) {
                    value.onInvoiceListed(true, null, data);
                }
            }
        });
    }

    /**
     * first plays no part in the request. It is passed back unchanged with both outcomes so
     * onInvoiceAddress gets the caller's flag.
     */
    public void loadDefaultAddress(boolean first) {
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {

            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceAddress(false, errMsg, null, first);
                }
            }

            @Override
            public void onSuccess(AddressEntity data) {
                if (value != null) {
                    value.onInvoiceAddress(true, null, data, first);
                }
            }
        });
    }

    public void loadProvinceList() {
        // Serve the cached province list when there is one
        String provinceInfo = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        // The empty-string default means a missing key skips the cache and goes to the network, as
        // on first use. When cached text exists but no callback is held, the method does not
        // return here and still makes the network request.
        if (!TextUtils.isEmpty(provinceInfo)) {
            ProvinceEntity provinceEntity = new Gson().fromJson(provinceInfo, ProvinceEntity.class);
            if (value != null) {
                value.onInvoiceProvince(true, null, provinceEntity);
                return;
            }

        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceProvince(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity data) {
                if (value != null) {
                    value.onInvoiceProvince(true, null, data);
                    // The cache is written only on success and only while a callback is held,
                    // after onInvoiceProvince returns. Nothing in this class clears or expires the
                    // entry, so later calls keep serving this stored copy.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(data));
                }

            }
        });
    }

    /**
     * body must be ready-made JSON. It is sent with a UTF-8 JSON content type, and the outcome
     * goes to onInvoiceResult.
     */
    public void submitInvoiceInfo(String body) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        ApiClient.requestSubmitInvoice(RequestBody.create(mediaType, body), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceResult(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onInvoiceResult(true, null, data);
                }
            }
        });
    }

    /**
     * The invoice id is forwarded unchecked, and the result goes to onInvoiceDetail.
     */
    public void loadInvoiceDetail(int id) {
        ApiClient.requestInvoiceDetail(id, new HttpCallback<InvoiceDetailEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceDetail(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(InvoiceDetailEntity data) {
                if (value != null) {
                    value.onInvoiceDetail(true, null, data);
                }
            }
        });
    }

}
