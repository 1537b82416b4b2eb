// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// an offer or answer; its text is not read.
package org.tkwebrtc;

public class SessionDescription {

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
