/*
 * Three outcomes report only a success flag and a message; onCountLoaded also passes an int count.
 */
package app.view;

public interface GenericCallback {
    void onCodeVerified(boolean success, String msg);

    void onRegistered(boolean success, String msg);

    void onCodeSent(boolean success, String msg);

    void onCountLoaded(boolean success, String msg, int count);
}
