package app.extensions

import kotlin.reflect.KFunction1
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import com.squareup.moshi.Moshi
import flags.FeatureFlags
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import listeners.CustomTypefaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import retrofit2.Response
import rj.Logger

/**
 * Mirrors an existing [LiveData]
 */
fun <T> LiveData<T>.mirror(): LiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(this@mirror) {
            value = it
        }
    }
}

/**
 * @see mirror
 */
fun LiveData<Boolean>.mirrorBoolean(): LiveData<Boolean> {
    return MediatorLiveData<Boolean>().apply {
        addSource(this@mirrorBoolean) {
            value = it
        }
    }
}

/**
 * Emits the latest value of this [LiveData] once it has stayed unchanged for [timeoutMs]
 * milliseconds.
 */
fun <T> LiveData<T>.debounce(coroutineScope: CoroutineScope, timeoutMs: Long): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    var job: Job? = null

    return mediator.apply {
        addSource(this@debounce) {
            // Each new source value cancels the pending emission and restarts the timeout.
            job?.cancel()
            job = coroutineScope.launch {
                delay(timeoutMs)
                // Reads the source's current value when the delay ends, so only the newest value
                // is emitted. This setter needs the main thread, so the scope must dispatch there.
                mediator.value = this@debounce.value
            }
        }
    }
}

/**
 * Wrapper around [SharedPreferences.edit] that lets you conveniently access all the putX functions
 */
@SuppressLint("ApplySharedPref")
fun SharedPreferences.editPreferences(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action.invoke(editor)

    // commit() writes synchronously and its result is ignored. apply() writes asynchronously.
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}

/**
 * Formats a Date as dd-MM-yyyy
 */
fun Date.format(): String {
    // Uses the device's time zone, so the same instant can show a different day on another device.
    return toInstant().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
}

/**
 * Resolves a style resource (color, dimen, whatever) using the theme of this context.
 */
fun Context.resolveThemeAttr(attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    // Whatever resolveAttribute leaves in data is returned. If the attribute is not found, data
    // keeps TypedValue's default of 0.
    return typedValue.data
}

/**
 * Parses the backend's error response into a [NetworkError]
 */
fun <T> parseErrorBody(response: Response<T>, moshi: Moshi): NetworkError? {
    return try {
        // string() consumes the error body, so it can only be read once per response.
        val error = response.errorBody()?.string()?.let {
            moshi.adapter(NetworkError::class.java)
                .lenient()
                .fromJson(it)
        }

        // The parsed code is replaced by the HTTP status code. Any parse or read failure returns
        // null so the caller can fall back.
        error?.copy(code = response.code())
    } catch (e: Exception) {
        Logger.d(e)
        null
    }
}

/**
 * Creates a Spannable holding the supplied string, styled with the regular font.
 */
fun Context.createStyledText(string: String): Spannable {
    return SpannableStringBuilder().apply {
        append(string)

        val typeface = ResourcesCompat.getFont(this@createStyledText, R.font.regular)
        setSpan(CustomTypefaceSpan(typeface), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // AbsoluteSizeSpan's int constructor takes pixels, which matches getDimensionPixelSize.
        setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text)), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** [createStyledText], in the form the Java popup menus call. */
fun toStyledText(context: Context, string: String): Spannable = context.createStyledText(string)

/**
 * Hides the keyboard.
 */
fun Fragment.hideKeyboard(view: View) {
    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens a url in the user's preferred browser.
 * @param url : the url to visit, must be valid and include the protocol.
 */
fun Fragment.openUrl(url: String?) {
    // isValidUrl rejects null, so a null url shows the invalid-url toast.
    if (URLUtil.isValidUrl(url)) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // Throws ActivityNotFoundException when no installed app can handle the url.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.error_url_no_app_found), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(requireContext(), getString(R.string.error_url_invalid), Toast.LENGTH_SHORT).show()
    }
}

fun SharedPreferences.Editor.putPreference(pair: Pair<String, Any?>) {
    val (key, value) = pair

    // Null values and types such as Double or Set throw IllegalStateException.
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> error("Only primitive types can be stored in SharedPreferences")
    }
}

fun Map<String, Any?>.toBundle(): Bundle {
    // bundleOf throws for value types a Bundle cannot hold.
    return bundleOf(*this.toList().toTypedArray())
}

fun MutableLiveData<Boolean>.setTrue() {
    value = true
}

/**
 * An extension method that makes it easy to convert density-independent pixels (dp) to actual pixels (px)
 */
fun Int.dpToPx(): Int {
    // Truncates toward zero, so 3 dp at density 2.625 gives 7.875, stored as 7 px. Uses system
    // metrics, not a context's configuration.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Shows this view and applies [action] to it while all [features] are switched on; otherwise hides
 * it, gone or (when [goneWhenDisabled] is false) invisible, keeping its place.
 */
fun <V : View> V.applyForFeature(features: Array<Feature>, goneWhenDisabled: Boolean, action: V.() -> Unit) {
    if (features.all { FeatureFlags.isEnabled(it) }) {
        visibility = View.VISIBLE
        action()
    } else {
        visibility = if (goneWhenDisabled) View.GONE else View.INVISIBLE
    }
}

// region LiveData extensions

fun LiveData<Boolean>.observeBoolean(owner: LifecycleOwner, observer: Observer<Boolean>) {
    observe(owner) {
        // Only true values are forwarded. False is dropped.
        if (it) observer.onChanged(it)
    }
}

/** [observeBoolean] for functions that take no value, named by reference. */
fun LiveData<Boolean>.observeBoolean(owner: LifecycleOwner, observer: KFunction1<Unit, Unit>) =
    observeBoolean(owner, Observer<Boolean> { observer(Unit) })

/**
 * Adds the observer that only receives an event once before it is removed
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // The observer is removed only after it has run, so if it throws, it stays registered.
            this@observeOnce.removeObserver(this)
        }
    })
}

/**
 * Observes this [LiveData] through an [Observer] that forwards to [observer]
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: Observer<T>) {
    this.observe(owner, Observer { observer.onChanged(it) })
}

/**
 * Observes this [LiveData], skipping null values
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<in T & Any>) {
    observe(owner) { value -> if (value != null) observer.onChanged(value) }
}

fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}

fun MutableLiveData<Boolean>.postTrue() {
    value = true
}

/** The binding of the fragment's view; its clean-up runs as the view goes, given as either parameter (screens use both names). */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBinder: (View) -> T,
    onViewDestroyed: (T) -> Unit = {},
    onDestroyView: T.() -> Unit = {}
) = FragmentViewBindingDelegate(this, viewBinder) { onDestroyView(); onViewDestroyed(this) }

/**
 * The default [viewBinding] clean-up: nothing to release besides the binding itself.
 */
object ClearBindingLambda : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {}
}

// endregion

/** [createStyledText] under the name the gender popup uses. */
fun Context.withTypeface(string: String): Spannable = createStyledText(string)
