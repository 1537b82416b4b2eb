/*
 * Page callback for PointHelpEntity and ExchangeRecordEntity loads, each with a success flag and a
 * message.
 */
package app.view;

import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.PointHelpEntity;

public interface PointExchangeCallback {
    void onPointHelpLoaded(boolean success, String msg, PointHelpEntity data);

    void onExchangeRecordLoaded(boolean success, String msg, ExchangeRecordEntity data);
}
