/*
 * Declares a single action that takes no arguments and returns nothing.
 */
package callbacks;

public interface Callback {

    void run();
}
