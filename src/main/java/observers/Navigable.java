/*
 * Declares one goBack operation that takes no arguments and returns nothing.
 */
package observers;

public interface Navigable {

    void goBack();
}
