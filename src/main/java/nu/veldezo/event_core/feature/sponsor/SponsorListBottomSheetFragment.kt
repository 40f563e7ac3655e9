/*
 * Hosts the sponsor sheet. On view creation it first fires the view model's tab navigator, then
 * binds a SponsorCategoryAdapter whose taps pass the sponsor's url to openUrl, then fills the
 * adapter from the categories stream.
 */
package nu.veldezo.event_core.feature.sponsor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.extensions.openUrl
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import nu.veldezo.event_core.databinding.FragmentSponsorListBottomSheetBinding

/**
 * The current event's sponsors by category (action_global_sponsorListBottomSheetFragment): the
 * loader shows until the categories arrive, and a tapped sponsor opens its website.
 */
@AndroidEntryPoint
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list_bottom_sheet) {

    val binding by viewBinding(FragmentSponsorListBottomSheetBinding::bind)
    val viewModel by viewModels<SponsorViewModel>()

    /**
     * Set in onViewCreated, so reading it before that throws.
     */
    lateinit var adapter: SponsorCategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view sends it again.
        viewModel.tabNavigator.navigate()

        adapter = SponsorCategoryAdapter { openUrl(it.url) }
        binding.recycler.adapter = adapter
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter.submitList(categories)
            // When loading fails, the view model posts no list, so the loader stays visible.
            binding.loader.isVisible = false
        }
    }

    companion object {
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(SponsorListBottomSheetFragment::binding)
    }
}
