package di

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * A dialog that asks for consent. Its positive button (ee.DialogClickListener's default case)
 * calls [b] with true: the answer goes back as the fragment result "request_consent" and the
 * dialog closes.
 */
class ConsentDialog : DialogFragment() {
    fun b(consented: Boolean) {
        setFragmentResult("request_consent", bundleOf("consent" to consented))
        dismiss()
    }
}
