package repository

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator

/** Destinations that are plain screens: navigating only moves the back stack. */
@Navigator.Name("screen")
class ScreenNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
    override fun popBackStack() = true
}

/** A nav controller over the screens 1 to [screens], started at 1, with the global [actions] (action id to screen). */
fun screenNavController(context: Context, screens: Int, actions: Map<Int, Int> = emptyMap()) = NavController(context).apply {
    val navigator = ScreenNavigator().also { navigatorProvider.addNavigator(it) }
    graph = navigatorProvider.getNavigator(NavGraphNavigator::class.java).createDestination().apply {
        (1..screens).forEach { addDestination(navigator.createDestination().apply { id = it }) }
        startDestination = 1
        actions.forEach { (action, screen) -> putAction(action, NavAction(screen)) }
    }
}

/**
 * Has each fragment that [activity] creates take a [modelClass] view model from [create] (as the
 * app's factory builds it) and find [navController] on its view.
 */
fun <VM : ViewModel> hostFragments(activity: FragmentActivity, navController: NavController, modelClass: Class<VM>, create: () -> VM) {
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(create())!!
    }
    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            ViewModelProvider(f, factory).get(modelClass)
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) =
            Navigation.setViewNavController(v, navController)
    }, false)
}
