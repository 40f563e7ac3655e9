package nu.veldezo.shared.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/**
 * A text field with an icon at its end (the password toggle of the sign-in screens) and an error
 * line below it.
 */
class VeldezoInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class Binding(context: Context) {
        @JvmField val editText = EditText(context).apply { inputType = DEFAULT_VALUE }
        @JvmField val icon = ImageView(context)
        @JvmField val error = TextView(context).apply { isVisible = false }
    }

    @JvmField val binding = Binding(context)

    /** Whether a password field shows its text; the icon's click listener flips it. */
    @JvmField var passwordVisible = false

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(binding.editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(binding.icon)
        })
        addView(binding.error)
    }

    fun setIcon(@DrawableRes icon: Int) = binding.icon.setImageResource(icon)

    fun setSelection(index: Int) = binding.editText.setSelection(index)

    fun getText(): String = binding.editText.text.toString()

    fun setHint(@StringRes hint: Int) = binding.editText.setHint(hint)

    /** A null id hides the error line. */
    fun setError(@StringRes error: Int?) {
        binding.error.isVisible = error != null
        if (error != null) binding.error.setText(error)
    }

    companion object {
        /** The input type of a field whose layout sets none. */
        const val DEFAULT_VALUE = InputType.TYPE_CLASS_TEXT
    }
}
