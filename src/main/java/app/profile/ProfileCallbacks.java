/*
 * Declares one callback, onActionClicked, which an implementer runs to handle an action click.
 */
package app.profile;

public interface ProfileCallbacks {
    void onActionClicked();
}
