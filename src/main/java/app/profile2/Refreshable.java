/*
 * Declares one no-argument action, refresh, for objects that support refreshing.
 */
package app.profile2;

public interface Refreshable {
    void refresh();
}
