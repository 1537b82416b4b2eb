/*
 * Loads the invoice list and saves invoice details, each through ApiClient, and reports each to
 * its own method of the InvoiceListCallback held by ValueHolder. The two calls share only that
 * callback, so a list reply and a save reply never meet in the same receiver. Each reply carries a
 * success flag, an error text or null, and the data or null.
 */
package app.presenter;

import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.InvoiceListCallback;

public class InvoicePresenter extends ValueHolder<InvoiceListCallback> {

    public InvoicePresenter(InvoiceListCallback value) {
        super(value);
    }

    public void loadInvoiceList() {

        ApiClient.requestInvoiceList(new HttpCallback<InvoiceListEntity>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onInvoiceList(false,err,null);
                }
            }

            @Override
            public void onSuccess(InvoiceListEntity data) {
                if (value!=null){
                    value.onInvoiceList(true,null,data);
                }
            }
        });
    }

    /**
     * json must already be the complete body. It is wrapped with the UTF-8 JSON media type without
     * any check and sent through requestSaveInvoiceInfo, and onInvoiceNormal gets the result.
     */
    public void submitInvoice(String json){
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestSaveInvoiceInfo(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onInvoiceNormal(false,err,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value!=null){
                    value.onInvoiceNormal(true,null,data);
                }
            }
        });
    }
}
