/*
 * Base RxJava subscriber for API calls whose result type extends NormalResult. onStart records
 * when the request began, and onNext sorts each result by its status code into onSuccess or
 * onError(String). onError(Throwable) turns a transport or parse exception into a short Chinese
 * message and passes it to onError(String) on the main thread. Status 111 and status 108 both log
 * the user session out, and 111 also opens a login-again dialog on the current activity.
 * Subclasses supply onSuccess and onError(String), and onCompleted drops the handler reference.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.AppManager;
import com.dormetra.app.utils.LoginAgainDialog;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import app.config2.UserSession;
import rx.Subscriber;

/**
 * 网络请求回调Java对象
 *
 * @param <T> 结果类型
 */
public abstract class HttpCallback<T extends NormalResult> extends Subscriber<T> {
    /**
     * Set in onStart() after super.onStart(); stays 0 until then.
     */
    public long requestStartTime = 0;
    /**
     * Bound to the main looper, so the onError posted from onError(Throwable) runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String tag;

    @Override
    public void onError(final Throwable throwable) {
        throwable.printStackTrace();
        // Posting runs both the message mapping and onError(String) on the UI thread, whichever
        // thread delivered the error.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String msg = "网络错误";
                if (throwable instanceof SocketTimeoutException) {
                    msg = "网络连接超时";
                } else if (throwable instanceof SocketException) {
                    // A SocketException that is not a ConnectException keeps the generic
                    // network-error message.
                    if (throwable instanceof ConnectException) {
                        msg = "网络未连接";
                    }
                } else if (throwable instanceof JsonSyntaxException) {
                    msg = "数据格式异常";
                }
                onError(msg);
            }
        });

    }

    @Override
    public void onCompleted() {
        mainHandler = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void onNext(T result) {
        // Unlike onError(Throwable), every onError(String) call in this method runs directly on
        // the thread that delivered onNext, without going through the handler.
        if (result.getStatus() == 0) {
            onSuccess(result);
        } else if (result.getStatus() == 111) {//此时被顶号处理
            // While the dialog is already showing, the result is dropped: neither onSuccess nor
            // onError(String) runs, and logout is not repeated.
            if (LoginAgainDialog.isShowing) {
                return;
            }
            UserSession.getInstance().logout();
            LoginAgainDialog.createLoadingDialog(AppManager.getAppManager().currentActivity());
            onError(result.getMessage());
        } else {
            if (result.getStatus() == 108) {
                UserSession.getInstance().logout();
            }
            onError(result.getMessage());
        }

    }

    public abstract void onError(String s);

    public void onWarning(String s) {

    }

    public void onEmptyResult(T result) {

    }

    public abstract void onSuccess(T result);
}
