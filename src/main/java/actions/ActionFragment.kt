package actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.databinding.FragmentActionBinding

/** A screen with one action button; the button runs [onAction] (ClickDispatcher 15). */
class ActionFragment : Fragment(R.layout.fragment_action) {

    val binding by viewBinding(FragmentActionBinding::bind)

    /** What the action button runs; its opener sets it. */
    @JvmField var onAction: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 15))
    }
}
