/*
 * Declares one no-argument action, submit, for objects that support submitting.
 */
package app.profile2;

public interface Submittable {
    void submit();
}
