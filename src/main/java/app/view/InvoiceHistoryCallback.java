/*
 * Single callback that receives a primitive result flag, a message and an
 * OpenInvoiceHistoryListEntity.
 */
package app.view;

import com.dormetra.app.model.OpenInvoiceHistoryListEntity;

public interface InvoiceHistoryCallback {
    void onInvoiceHistory(boolean result, String message, OpenInvoiceHistoryListEntity entity);
}
