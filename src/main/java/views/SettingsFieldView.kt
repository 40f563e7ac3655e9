package views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

/**
 * A picked field of the edit-profile screens (gender, country, birth date): the picked value, with
 * an icon tint and an error given as a string resource (null clears it). A tap opens the screen's picker.
 */
class SettingsFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setIconTint(tint: ColorStateList?) {
        compoundDrawableTintList = tint
    }

    /** Shows the error string [resId], or none. */
    fun setError(@StringRes resId: Int?) {
        error = resId?.let(context::getString)
    }

    fun translateError(@StringRes resId: Int?) = setError(resId)
}

/** A typed field of the edit-profile screens (e-mail, names, passwords), with its error given as a string resource. */
class SettingsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /** The field itself, as the screens reach its text. */
    val editText: EditText get() = this

    /** Shows the error string [resId], or none. */
    fun setError(@StringRes resId: Int?) {
        error = resId?.let(context::getString)
    }
}
