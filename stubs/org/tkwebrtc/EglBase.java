// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// an EGL context is only a token that renderers share.
package org.tkwebrtc;

public interface EglBase {

    interface Context {
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = new Context() {
            };

            @Override
            public Context getEglBaseContext() {
                return context;
            }
        };
    }

    Context getEglBaseContext();
}
