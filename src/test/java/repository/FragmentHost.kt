package repository

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Has each fragment that [activity] creates take a [modelClass] view model from [create] (as the
 * app's factory builds it) before its onCreate, which may use it, and find [navController] on its view.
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
