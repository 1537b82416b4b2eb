/*
 * Binds an EmptyCallback to ValueHolder and adds no requests of its own.
 */
package app.presenter;

import app.config2.ValueHolder;
import app.view.EmptyCallback;

public class EmptyPresenter2 extends ValueHolder<EmptyCallback> {

    public EmptyPresenter2(EmptyCallback value) {
        super(value);
    }
}
