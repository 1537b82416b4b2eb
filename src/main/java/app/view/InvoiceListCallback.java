/*
 * Interface with two callbacks that receive a NormalResult or an InvoiceListEntity, each with a
 * primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;

public interface InvoiceListCallback {
    void onInvoiceNormal(boolean result, String message, NormalResult entity);

    void onInvoiceList(boolean result, String message, InvoiceListEntity entity);
}
