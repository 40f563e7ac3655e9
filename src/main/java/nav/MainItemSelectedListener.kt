package nav

import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import nu.veldezo.event_core.feature.main.MainActivity

/**
 * Selection of the main screen's bottom navigation ([type] 2): the item's destination opens, as
 * setupWithNavController would, and the item shows selected when it did.
 */
class MainItemSelectedListener(
    private val activity: MainActivity,
    private val type: Int,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, activity.navController)
}
