/*
 * Declares one no-argument action, retry, for objects that support retrying.
 */
package app.profile2;

public interface Retryable {
    void retry();
}
