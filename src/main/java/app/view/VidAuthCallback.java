/*
 * Interface with two callbacks: one receives a VidAuthInfo, and the other receives only a flag and
 * a message.
 */
package app.view;

import com.dormetra.app.model.VidAuthInfo;

public interface VidAuthCallback {
    void onVidAuthInfo(boolean result, String message, VidAuthInfo entity);
    void onVidAuthFailed(boolean result, String message);
}
