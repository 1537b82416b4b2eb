package app.view;

import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.PointHelpEntity;

public interface PointExchangeCallback {
    void onPointHelpLoaded(boolean isSuccess, String msg, PointHelpEntity data);

    void onExchangeRecordLoaded(boolean isSuccess, String msg, ExchangeRecordEntity data);
}
