/*
 * Stand-in for the sign-in module's screens (nu.veldezo.sportid is not served): the base of its
 * activities, their customization, and the helpers their plain, code-built views share.
 */
package nu.veldezo.sportid.base

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.SportIdBootstrap
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.shared.data.model.NetworkError
import org.koin.core.Koin
import java.io.Serializable

/** How the host app dresses the screens: its primary colour and the enter and exit animations. */
class ExtraCustomization(@ColorInt val primaryColor: Int, val animations: IntArray) : Serializable

/**
 * Shows the Material variant of its screen when the host passes a customization, else the
 * Veldezo one.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField val snackbar: Lazy<Snackbar> = lazy { Snackbar.make(ActivityCompat.requireViewById<View>(this, CONTAINER), "", Snackbar.LENGTH_LONG) }
    @JvmField val customization: Lazy<ExtraCustomization?> = lazy { intent.getSerializableExtra(EXTRA_CUSTOMIZATION) as? ExtraCustomization }

    protected abstract fun createFragment(material: Boolean): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customization.value?.let { window.statusBarColor = it.primaryColor }
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(CONTAINER, createFragment(customization.value != null)).commitNow()
        }
    }

    override fun finish() {
        super.finish()
        customization.value?.animations?.takeIf { it.size == 2 }?.let { overridePendingTransition(it[0], it[1]) }
    }

    fun showError(error: NetworkError) {
        snackbar.value.setText(error.message ?: return).show()
    }

    companion object {
        /** The request code these screens start each other with. */
        const val STATE = 0x5d
        const val EXTRA_CUSTOMIZATION = "extra_customization"
        const val EXTRA_EMAIL = "extra_email"
        val CONTAINER = View.generateViewId()
    }
}

/** Builds the module's view models from its Koin graph (SportIdBootstrap). */
class KoinFactory(private val create: (Koin) -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(SportIdBootstrap.getKoinContext()) as T
}

inline fun <reified VM : ViewModel> ViewModelStoreOwner.koinViewModel(noinline create: (Koin) -> VM = { it.get() }): VM =
    ViewModelProvider(this, KoinFactory(create))[VM::class.java]

/** A screen's views in one column, built in code: the stand-in screens have no layouts. */
open class Column(context: Context) {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun <T : View> add(view: T): T = view.also { root.addView(it) }

    fun text(@StringRes res: Int) = add(TextView(root.context).apply { setText(res) })

    fun button(@StringRes res: Int) = add(Button(root.context).apply { setText(res) })

    fun progress() = add(ProgressBar(root.context).apply { isVisible = false })

    fun field(@StringRes hint: Int, password: Boolean = false, onText: (String) -> Unit): TextInputLayout =
        add(TextInputLayout(root.context).apply {
            addView(EditText(context).apply {
                setHint(hint)
                if (password) inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                doAfterTextChanged { onText(it.toString()) }
            })
        })

    fun input(@StringRes hint: Int, password: Boolean = false, onText: (String) -> Unit): VeldezoInput =
        add(VeldezoInput(root.context).apply {
            setHint(hint)
            if (password) binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.editText.doAfterTextChanged { onText(it.toString()) }
        })
}

/** Shows the progress view instead of the button while [loading]. */
fun showLoading(button: View, progress: View, loading: Boolean) {
    button.isVisible = !loading
    progress.isVisible = loading
}

fun Fragment.textOf(@StringRes res: Int?): String? = res?.let { getString(it) }

fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
