package retry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.click.ClickDispatcher
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.databinding.FragmentRetryDialogBinding

/** A dialog with a retry button; the button runs [onRetry] (ClickDispatcher 4). */
class RetryDialogFragment : DialogFragment(R.layout.fragment_retry_dialog) {

    val binding by viewBinding(FragmentRetryDialogBinding::bind)

    /** What the retry button runs; its opener sets it. */
    @JvmField var onRetry: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setOnClickListener(ClickDispatcher(this, 4))
    }
}
