/*
 * Fetches the invoice order list for a bind id and goods type and reports it to the held
 * InvoiceOrderCallback. Success passes (true, null, data) and failure passes (false, errMsg,
 * null). Both ints are forwarded without checks, and nothing is reported while no callback is
 * held.
 */
package app.presenter;

import com.dormetra.app.model.InvoiceOrderListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.InvoiceOrderCallback;

public class InvoiceOrderPresenter extends ValueHolder<InvoiceOrderCallback> {

    public InvoiceOrderPresenter(InvoiceOrderCallback value) {
        super(value);
    }

    public void loadInvoiceOrderList(int bindId, int goodsType) {
        ApiClient.requestInvoiceOrderList(bindId, goodsType, new HttpCallback<InvoiceOrderListEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onInvoiceOrderList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(InvoiceOrderListEntity data) {
                if (value != null) {
                    value.onInvoiceOrderList(true, null, data);
                }
            }
        });
    }

}
