/*
 * Lists the current event's shortcuts in a RecyclerView fed by ShortcutListViewModel. The view
 * model's shortcuts LiveData goes to ShortcutListObserver, which fills the adapter through
 * shortcutAdapter. Its loading flag shows or hides the loader. ShortcutListRefreshListener is
 * added as a scroll listener and reloads through refreshShortcuts. Taps go to
 * ShortcutListClickListener and ClickHandler, which take this fragment and can reach navigation
 * through args and the views through getBinding.
 */
package nu.veldezo.event_core.feature.shortcut

import base.loading
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding
import shortcuts.ShortcutListAdapter
import shortcuts.ShortcutListClickListener
import shortcuts.ShortcutListObserver
import shortcuts.ShortcutListRefreshListener
import theme.ThemeColors
import kotlin.reflect.KProperty

@AndroidEntryPoint
class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentShortcutListBinding::bind)

    private val viewModel by viewModels<ShortcutListViewModel>()

    private val navController by lazyNavController()

    /**
     * This is assigned only in onViewCreated, so reading shortcutAdapter any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ShortcutListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so coming back to a recreated view calls start() on
        // the same clock again.
        viewModel.clock.start()

        binding.back.setOnClickListener { navController.navigateUp() }

        binding.loader.indeterminateTintList = ThemeColors.loaderColor()

        binding.background.backgroundTintList = ThemeColors.accentTint()
        binding.faqImage.imageTintList = ThemeColors.accentTint()

        binding.shareButton.setIconTint(ThemeColors.buttonColor())
        binding.shareButton.setTextColor(ThemeColors.buttonColor())
        // ClickHandler receives this fragment and the value 20, and the share click is handled
        // inside ClickHandler.
        binding.shareButton.setOnClickListener(app.ui.ClickHandler(this, 20))

        // The adapter must be assigned before ShortcutListObserver is registered below, because
        // the observer reads it through shortcutAdapter.
        adapter = ShortcutListAdapter(ShortcutListClickListener(this))
        binding.recycler.addOnScrollListener(ShortcutListRefreshListener(this))
        binding.recycler.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner) {
            // The loader is visible exactly while the view model's loading value is true.
            binding.loader.isVisible = it
        }

        viewModel.shortcuts.observe(viewLifecycleOwner, ShortcutListObserver(this))
    }

    /** The list's adapter, which ShortcutListObserver fills. */
    internal val shortcutAdapter: ShortcutListAdapter get() = adapter

    /** Loads the event's shortcuts again (ShortcutListRefreshListener). */
    fun refreshShortcuts() = viewModel.refresh()

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(ShortcutListFragment::binding)
    }

    /** The screen's navigation, as the shared Java click handler takes it. */
    @JvmField
    val args: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(androidx.navigation.fragment.NavHostFragment.findNavController(this)) }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
