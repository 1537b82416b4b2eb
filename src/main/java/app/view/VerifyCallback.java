/*
 * Receives VerifyPresenter's outcome: a null message on success and a null info on failure.
 */
package app.view;

import com.dormetra.app.model.VerifyInfo;

public interface VerifyCallback {
    void onVerifyInfo(boolean success, String msg, VerifyInfo info);
}
