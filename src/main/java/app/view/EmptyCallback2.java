/*
 * Interface that declares no methods, so a class implementing it has nothing to override.
 */
package app.view;

public interface EmptyCallback2 {
}
