package dialogs

import android.app.Dialog
import android.view.View

/**
 * The options dialog's buttons: each runs its action of [builder], if any, and closes [dialog].
 * The confirm button only closes it. The int is kept for the callers' form.
 */
open class OptionClickListener(
    private val dialog: Dialog,
    private val action: () -> Runnable?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        action()?.run()
        dialog.dismiss()
    }
}

class FirstOptionClickListener(builder: DialogBuilder, dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OptionClickListener(dialog, { builder.firstAction })

class SecondOptionClickListener(builder: DialogBuilder, dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OptionClickListener(dialog, { builder.secondAction })

class ThirdOptionClickListener(builder: DialogBuilder, dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OptionClickListener(dialog, { builder.thirdAction })

class CancelClickListener(builder: DialogBuilder, dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OptionClickListener(dialog, { builder.cancelAction })

class ConfirmClickListener(@Suppress("UNUSED_PARAMETER") builder: DialogBuilder, dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OptionClickListener(dialog, { null })
