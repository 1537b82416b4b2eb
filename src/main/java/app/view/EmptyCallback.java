package app.view;

/**
 * Declares no methods; EmptyPresenter2 holds it and issues no requests.
 */
public interface EmptyCallback {
}
