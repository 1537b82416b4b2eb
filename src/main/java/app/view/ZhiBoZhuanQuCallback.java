package app.view;

import com.dormetra.app.model.ZhiBoZhuanQuEntity;

public interface ZhiBoZhuanQuCallback {
    void onZhiBoZhuanQuLoaded(boolean success, String message, ZhiBoZhuanQuEntity data);
}
