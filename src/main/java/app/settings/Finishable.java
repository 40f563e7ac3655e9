/*
 * Declares one no-argument action, finish, for objects that support finishing.
 */
package app.settings;

public interface Finishable {
    void finish();
}
