/*
 * Callback with a single no-argument method, onDismiss, for implementers.
 */
package app.ui.observers;

public interface ActionListener {

    void onDismiss();
}
