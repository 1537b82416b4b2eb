package app.view;

public interface GenericCallback {
    void onCodeVerified(boolean success, String message);

    void onRegistered(boolean success, String message);

    void onCodeSent(boolean success, String message);

    void onCountLoaded(boolean success, String message, int count);
}
