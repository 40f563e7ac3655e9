/*
 * Declares one no-argument action, confirm, for objects that support confirming.
 */
package app.profile2;

public interface Confirmable {
    void confirm();
}
