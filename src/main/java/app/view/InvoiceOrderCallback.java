/*
 * Single callback that receives a primitive result flag, a message and an InvoiceOrderListEntity.
 */
package app.view;

import com.dormetra.app.model.InvoiceOrderListEntity;

public interface InvoiceOrderCallback {
    void onInvoiceOrderList(boolean result, String message, InvoiceOrderListEntity entity);
}
