package app.view;

public interface ResultCallback {
    void onRequestDone(boolean fromCache, String result);
}
