/*
 * Fetches the invoice history list with no parameters and passes it, or the error text with null
 * data, to onInvoiceHistory on the InvoiceHistoryCallback held by ValueHolder.
 */
package app.presenter;

import com.dormetra.app.model.OpenInvoiceHistoryListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.InvoiceHistoryCallback;

public class InvoiceHistoryPresenter extends ValueHolder<InvoiceHistoryCallback> {

    public InvoiceHistoryPresenter(InvoiceHistoryCallback value) {
        super(value);
    }

    public void loadOpenInvoiceHistory() {

        // A reply that arrives while no callback is set is dropped, and nothing is stored for
        // later.
        ApiClient.requestOpenInvoiceHistory(new HttpCallback<OpenInvoiceHistoryListEntity>() {
            @Override
            public void onError(String err) {
                if (value!=null){
                    value.onInvoiceHistory(false,err,null);
                }
            }

            @Override
            public void onSuccess(OpenInvoiceHistoryListEntity data) {
                if (value!=null){
                    value.onInvoiceHistory(true,null,data);
                }
            }
        });
    }
}
