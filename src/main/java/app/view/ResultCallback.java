/*
 * Reports only whether a request succeeded, with a message.
 */
package app.view;

public interface ResultCallback {
    void onRequestDone(boolean success, String msg);
}
