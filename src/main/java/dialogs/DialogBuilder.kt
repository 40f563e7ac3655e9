package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.ui.listeners.EventAlertDialogBuilder
import dialogviews.OptionsDialogBinding

/**
 * A dialog built step by step. Mode 1 is an options dialog: a header, up to three options and a
 * cancel and confirm row in [binding], each option running its action. Any other mode is the app's
 * alert dialog (icon, title, message, two buttons), drawn by [EventAlertDialogBuilder].
 */
class DialogBuilder(@JvmField val context: Context, mode: Int) {

    private val alert = if (mode == 1) null else EventAlertDialogBuilder(context, mode)

    @JvmField
    val binding: Any = alert?.binding ?: OptionsDialogBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var firstAction: Runnable? = null

    @JvmField
    var secondAction: Runnable? = null

    @JvmField
    var thirdAction: Runnable? = null

    @JvmField
    var cancelAction: Runnable? = null

    fun setIcon(iconId: Int, color: Int?) = apply { alert!!.setIcon(iconId, color) }

    fun setTitle(textId: Int) = apply { alert!!.setTitle(textId) }

    fun setMessage(textId: Int) = apply { alert!!.setMessage(textId) }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply { alert!!.setPositiveButton(textId, listener) }

    fun setNegativeButton(textId: Int) = apply { alert!!.setNegativeButton(textId) }

    fun show() = alert!!.show()
}
