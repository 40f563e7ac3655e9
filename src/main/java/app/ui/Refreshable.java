/*
 * Declares a single no-argument refresh() for implementing classes to provide.
 */
package app.ui;

public interface Refreshable {
   void refresh();
}
