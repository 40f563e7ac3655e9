/*
 * Builds filter rows by asking FilterAdapter for a view holder of each EventFilterKey's view type,
 * then drives the rows' listeners directly instead of opening pickers or menus. Every change the
 * adapter reports through onFilterChanged is collected in [chosen], so each test expects exactly
 * one resulting EventFilter.
 */
package app.filter

import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import ee.FilterAdapter
import eventfilter.EventFilter
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nl.darkbyte.country_data.Countries
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.UnitPreferences

/** The filter sheet's date, country and pace rows, made by its adapter. */
@RunWith(RobolectricTestRunner::class)
class FilterRowsTest {

    /**
     * A set-up activity supplies the fragment manager the adapter takes and the context the rows
     * inflate with.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private val chosen = mutableListOf<EventFilter>()
    /**
     * All keys are passed in ordinal order, and onFilterChanged is replaced to collect filters.
     * The trailing lambda does nothing here.
     */
    private val adapter = FilterAdapter(activity.supportFragmentManager, EventFilterKey.values().toList(), false) {}.also {
        it.onFilterChanged = { filter -> chosen += filter }
    }

    /**
     * Creates an unbound holder, using the key's ordinal as its view type.
     */
    private fun row(key: EventFilterKey) = adapter.onCreateViewHolder(parent, key.ordinal)

    @Test
    fun pickedDateRangeIsTakenInUtc() {
        val host = row(EventFilterKey.DATE) as DateRangeHost
        // 2021-06-12 and 2021-06-13, midnight UTC, as the picker reports days
        DateRangeSelectionListener(host).onPositiveButtonClick(Pair(1623456000000L, 1623542400000L))

        val day = ZonedDateTime.of(2021, 6, 12, 0, 0, 0, 0, ZoneOffset.UTC)
        // Read in UTC, the two picked days give a range from 12 June to 13 June at midnight, with
        // the flag false.
        assertEquals(DateRange(day, day.plusDays(1), false), chosen.single().date)
    }

    @Test
    fun pickedCountryIsShownAndChosen() {
        val host = row(EventFilterKey.COUNTRY) as SortMenuHost
        val popup = PopupMenu(activity, host.binding.anchorView)
        // One item per country, in host order, so each item's index matches its country's index in
        // host.countries.
        val items = host.countries.map { popup.menu.add(it.name) }
        val germany = Countries.byAlpha2("DE")!!

        MenuItemClickListener(items, host).onMenuItemClick(items[host.countries.indexOf(germany)])

        // The row shows the display name, while the filter stores the alpha-2 code.
        assertEquals(germany.getDisplayName(), host.binding.countryText.text.toString())
        assertEquals("DE", chosen.single().country)
    }

    @Test
    fun paceLabelShowsTheRangeInTheChosenUnit() {
        // UnitPreferences is initialised before the row reads the distance unit.
        UnitPreferences.init(activity)
        val host = row(EventFilterKey.DISTANCE) as PaceSliderHost

        host.binding.paceSlider.values = listOf(10f, 42f)
        assertEquals("10 - 42 km", host.binding.paceText.text.toString())

        // commit() writes synchronously, so the next slider change already reads miles.
        UnitPreferences.defaultPreferences.edit().putString("unit_distance", UnitDistance.MILES.name).commit()
        host.binding.paceSlider.values = listOf(16f, 42f)
        // The slider values stay in kilometres and the label converts them. 16 km is about 9.94 mi
        // and shows as 10; 42 km is about 26.1 mi and shows as 26.
        assertEquals("10 - 26 mi", host.binding.paceText.text.toString())
    }
}
