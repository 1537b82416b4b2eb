/*
 * Receiver for province, address, invoice detail, invoice list and a NormalResult outcome, each
 * with a result flag, a message and an entity. The province and address methods take the same
 * entity types as those in AddressPayCallback.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;

public interface InvoiceCallback {
    void onInvoiceProvince(boolean result, String message, ProvinceEntity entity);

    /**
     * An extra boolean follows the AddressEntity, the same parameter list as
     * AddressPayCallback.onAddress.
     */
    void onInvoiceAddress(boolean result, String message, AddressEntity entity, boolean flag);

    void onInvoiceDetail(boolean result, String message, InvoiceDetailEntity entity);

    void onInvoiceListed(boolean result, String message, InvoiceListEntity entity);

    void onInvoiceResult(boolean result, String message, NormalResult entity);
}
