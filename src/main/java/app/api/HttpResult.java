/*
 * Generic response envelope holding an int status, a message and a payload of type T, exposed both
 * as public fields and through getters and setters. SUCCESS_CODE is 0, the same status that
 * HttpCallback.onNext treats as success.
 */
package app.api;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    public static final int SUCCESS_CODE = 0;
    public int status;
    public String message;
    public T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
