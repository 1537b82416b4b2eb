/*
 * Contract that YunPanPresenter reports to; onSmsSent and onFileAdded both carry results from the
 * same add-courseware endpoint.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTYunPanEntity;

public interface YunPanCallback {

    void onYunPanInfo(boolean success, String msg, YKTYunPanEntity entity);

    void onSmsSent(boolean success, String msg, NormalResult result);

    void onFileAdded(boolean success, String msg, NormalResult result);

}
