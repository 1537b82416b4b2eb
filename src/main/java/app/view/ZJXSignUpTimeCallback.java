/*
 * Receives the loaded ZJXSignUpTimeEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.ZJXSignUpTimeEntity;

public interface ZJXSignUpTimeCallback {
    void onZJXSignUpTimeLoaded(boolean success, String msg, ZJXSignUpTimeEntity data);
}
