package repository

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import nu.veldezo.event_core.feature.main.MainViewModel

/** A navigator of plain screens: navigating moves the back stack and shows nothing. */
@Navigator.Name("screen")
class ScreenNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
    override fun popBackStack() = true
}

/** A NavController on [activity] over the screens 1 to [screens] (1 the start), each of [actions] leading to its screen. */
fun screenNavController(activity: Activity, screens: Int, vararg actions: Pair<Int, Int>) = NavController(activity).apply {
    val navigator = ScreenNavigator().also { navigatorProvider.addNavigator(it) }
    graph = navigatorProvider.getNavigator(NavGraphNavigator::class.java).createDestination().apply {
        (1..screens).forEach { addDestination(navigator.createDestination().apply { id = it }) }
        startDestination = 1
        actions.forEach { (action, screen) -> putAction(action, NavAction(screen)) }
    }
}

/**
 * Shows [fragment] in this activity on [navController]: the activity's main view model and the
 * fragment's [viewModelClass] come from [factory], as ViewModelFactory's cases would build them.
 */
fun <F : Fragment, VM : ViewModel> AppCompatActivity.showScreen(
    fragment: F,
    factory: ViewModelProvider.Factory,
    viewModelClass: Class<VM>,
    navController: NavController,
): F {
    ViewModelProvider(this, factory).get(MainViewModel::class.java)
    hostFragments(this, navController, viewModelClass) { factory.create(viewModelClass) }
    supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}
