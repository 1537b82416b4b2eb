/*
 * Holds an EmptyCallback2 through the ValueHolder base and adds no requests of its own.
 */
package app.presenter;

import app.config2.ValueHolder;
import app.view.EmptyCallback2;

public class ConfigPresenter extends ValueHolder<EmptyCallback2> {


    public ConfigPresenter(EmptyCallback2 value) {
        super(value);
    }


}
