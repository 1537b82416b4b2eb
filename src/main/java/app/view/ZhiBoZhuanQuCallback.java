/*
 * Receives the loaded ZhiBoZhuanQuEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.ZhiBoZhuanQuEntity;

public interface ZhiBoZhuanQuCallback {
    void onZhiBoZhuanQuLoaded(boolean success, String msg, ZhiBoZhuanQuEntity data);
}
