/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package app.tracking

object NoOpUnitLambda : () -> Unit {
    override operator fun invoke() {
    }
}
