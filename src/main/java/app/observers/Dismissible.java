/*
 * Declares one callback, onDismiss, which implementers run when something is dismissed.
 */
package app.observers;

public interface Dismissible {
    void onDismiss();
}
