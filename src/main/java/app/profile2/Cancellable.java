/*
 * Declares one no-argument action, cancel, for objects that support cancelling.
 */
package app.profile2;

public interface Cancellable {
    void cancel();
}
