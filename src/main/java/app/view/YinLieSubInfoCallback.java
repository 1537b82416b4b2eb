package app.view;

import com.dormetra.app.model.YinLieSubInfoEntity;

public interface YinLieSubInfoCallback {
    void onYinLieSubInfoLoaded(boolean isSuccess, String msg, YinLieSubInfoEntity info);
}
