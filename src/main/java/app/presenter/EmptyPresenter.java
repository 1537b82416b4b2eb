/*
 * Holds a ResultCallback in the base class and sends no requests of its own.
 */
package app.presenter;

import app.config2.ValueHolder;
import app.view.ResultCallback;

/**
 * 空 Presenter，不含请求方法
 */
public class EmptyPresenter extends ValueHolder<ResultCallback> {
    public EmptyPresenter(ResultCallback callback) {
        super(callback);
    }
}
