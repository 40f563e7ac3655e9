/*
 * Declares one no-argument action, dismiss, for objects that support dismissing.
 */
package app.profile2;

public interface Dismissible {
    void dismiss();
}
