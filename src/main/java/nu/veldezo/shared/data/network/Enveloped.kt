package nu.veldezo.shared.data.network

/**
 * The server wraps this call's response in {"data": ...}; EnvelopeConverterFactory unwraps it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Enveloped
