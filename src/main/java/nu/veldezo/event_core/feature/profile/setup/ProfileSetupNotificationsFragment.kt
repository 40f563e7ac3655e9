/*
 * Shows one setup wizard page with two notification switches that mirror what isChannelEnabled
 * reports for the "general" and "live_tracking" channels. onViewCreated sets the title and the
 * next button and observes the view model's map. onResume re-reads both channels and writes that
 * map, so the rows redraw each time the page returns to the foreground, including after the user
 * changes system settings. The next button passes the click to a shared dispatcher and then tells
 * the wizard's shared view model to advance.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.viewBinding
import notifications.isChannelEnabled
import nu.veldezo.event_core.databinding.BindingNotificationSettingRowBinding
import theme.ThemeColors
import androidx.core.app.NotificationManagerCompat.from as t_2

@AndroidEntryPoint
class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment() {
    /**
     * The JVM getter gets a different name so it does not clash with the explicit getBinding()
     * declared below.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(ProfileSetupNotificationsFragmentBinder)

    private val viewModel: ProfileSetupNotificationsViewModel by viewModels()

    private val profileSetupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Read once from the arguments; it falls back to -1 when the bundle or the key is absent, and
     * then the title would read "-1. ...".
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    private val isLastPage by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onResume() {
        super.onResume()

        // onResume runs after onViewCreated has registered the observer, so the setValue below
        // reaches it at once.
        val notificationManager = t_2(requireContext())
        val canEnableGeneral = notificationManager.isChannelEnabled("general")
        val canEnableLiveTracking = notificationManager.isChannelEnabled("live_tracking")

        viewModel.notificationSettings.setValue(
            mapOf(
                "general" to canEnableGeneral,
                "live_tracking" to canEnableLiveTracking
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_notifications_title))
        binding.nextButton.setText(if (!isLastPage) R.string.general_next else R.string.general_finish)
        binding.nextButton.setOnClickListener {
            // The switches are saved to the profile's event settings (SaveSettingsLambda).
            app.click.ClickDispatcher(this, 9).onClick(it)
            // Runs after the dispatcher and passes a zero-based index, so page 3 calls
            // nextClicked(2).
            profileSetupViewModel.nextClicked(pageNumber.minus(1))
        }

        viewModel.notifications.observe(viewLifecycleOwner) {
            // A key that is absent from the map counts as off.
            this@ProfileSetupNotificationsFragment.bindNotificationRow(binding.toggleContainer.generalUpdates,
                R.string.notification_setting_general,
                showDivider = true,
                checked = (it["general"] ?: false)
            )
            this@ProfileSetupNotificationsFragment.bindNotificationRow(binding.toggleContainer.liveTrackingUpdates,
                R.string.notification_setting_timing_live_tracking_enabled,
                showDivider = false,
                checked = (it["live_tracking"] ?: false)
            )
        }
    }

    /**
     * Styles one row for its channel state. An off channel gets a dimmed, disabled switch, so the
     * row only shows the system setting and cannot be used to turn it on.
     */
    fun bindNotificationRow(
        row: BindingNotificationSettingRowBinding,
        stringRes: Int,
        showDivider: Boolean,
        checked: Boolean,
    ) = with(row) {
        icon.imageTintList = ThemeColors.colorPrimaryStateList

        val colorPrimary = ThemeColors.colorPrimary
        val textOnColorPrimary = com.google.android.material.color.MaterialColors.getColor(root, R.attr.colorOnBackground)

        val thumbStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // The thumb is primary when checked and colorOnBackground otherwise; the first matching
        // state set wins, so the order must match the order of the colours.
        val thumbColors = intArrayOf(colorPrimary, textOnColorPrimary)

        toggle.thumbTintList = ColorStateList(thumbStates, thumbColors)

        toggle.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeColors.colorPrimary, 130),
                androidx.core.content.ContextCompat.getColor(root.context, R.color.color_on_background_12)
            )
        )

        icon.setImageResource(R.drawable.ic_bell_padded)

        title.setText(stringRes)
        toggle.isChecked = checked
        toggle.isEnabled = checked

        divider.isVisible = showDivider

        // Off rows drop to 30% opacity on the icon, the title and the switch.
        val alpha = if (checked) 1f else 0.3f
        icon.alpha = alpha
        title.alpha = alpha
        toggle.alpha = alpha
    }

    companion object

    /** The wizard's view model, as the shared click handler reads it. */
    fun setupViewModel(): ProfileSetupViewModel = profileSetupViewModel

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
