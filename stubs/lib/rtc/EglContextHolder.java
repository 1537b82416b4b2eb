// Stand-in for lib.rtc.EglContextHolder (the classroom SDK's holder of the shared EGL context, not in
// the checkout): keeps one org.tkwebrtc EglBase for all renderers.
package lib.rtc;

import org.tkwebrtc.EglBase;

public class EglContextHolder {
    private static volatile EglContextHolder instance;
    private final EglBase eglBase = EglBase.create();

    public static EglContextHolder getInstance() {
        if (instance == null) {
            synchronized (EglContextHolder.class) {
                if (instance == null) {
                    instance = new EglContextHolder();
                }
            }
        }
        return instance;
    }

    public EglBase.Context getEglBaseContext() {
        return eglBase.getEglBaseContext();
    }
}
