/*
 * Shows the continent list in a RecyclerView. The view model's countries LiveData feeds the
 * adapter while the view exists, and both the close button and a row click pop the back stack. The
 * view model is built by AppViewModelFactory from the overridden factory, using this fragment's
 * arguments.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModelFactory
import androidx.navigation.fragment.findNavController
import app.countrylist.CountryAdapter
import app.delegates.createFragmentDelegate
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryListFragment : Fragment(R.layout.fragment_country_list) {

    private val binding by viewBinding(CountryListBinder())

    private val viewModel by viewModels<CountryListViewModel>()

    private val fragmentDelegate = createFragmentDelegate(this)

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CountryAdapter

    /** The app's view models, as the Hilt_X bases hand them out (no Hilt processor runs). */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppViewModelFactory(this, arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.close.setOnClickListener { findNavController().popBackStack() }

        // A row click only closes the screen.
        adapter = CountryAdapter(clickListener = { continent ->
            findNavController().popBackStack()
        })

        binding.recycler.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each emitted
        // list replaces the adapter's items.
        viewModel.countries.observe(viewLifecycleOwner) { items ->
            adapter.items = items
        }
    }

}
