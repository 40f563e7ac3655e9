/*
 * A shared no-argument function object whose invocation does nothing.
 */
package app.tracking

object EmptyUnitLambda : () -> Unit {
    override operator fun invoke() {
    }
}
