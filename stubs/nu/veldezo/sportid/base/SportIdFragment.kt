/* Stand-in for the sign-in module's screens (nu.veldezo.sportid is not served): their fragment base. */
package nu.veldezo.sportid.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Holds the code-built views of a screen between onCreateView and onDestroyView. */
abstract class SportIdFragment<B : Column> : Fragment() {
    private var _binding: B? = null

    fun getBinding(): B = checkNotNull(_binding) { "The view of ${javaClass.simpleName} is gone" }

    protected abstract fun createBinding(context: Context): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(requireContext()).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
