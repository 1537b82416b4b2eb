/*
 * Receives the loaded ZhuanDiaoScoreList with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.ZhuanDiaoScoreList;

public interface ZhuanDiaoScoreCallback {
    void onZhuanDiaoScoreListLoaded(boolean success, String msg, ZhuanDiaoScoreList data);
}
