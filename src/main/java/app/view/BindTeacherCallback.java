/*
 * View-side receiver for BindTeacherInfo, for a notification carrying only a flag and a message,
 * and for a generic NormalResult outcome.
 */
package app.view;

import com.dormetra.app.model.BindTeacherInfo;
import com.dormetra.app.model.NormalResult;

public interface BindTeacherCallback {
    void onBindTeacherInfo(boolean success, String msg, BindTeacherInfo entity);

    void onNotify(boolean success, String msg);

    void onResult(boolean success, String msg, NormalResult entity);
}
