/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelInject (not served here): marks
 * the constructor a view model is built with; no processor reads it in this build.
 */
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
