/*
 * Stand-in for androidx.hilt:hilt-navigation-fragment (not served here): a view model scoped to a
 * navigation graph, built by the fragment's default factory (the app's view-model factory).
 */
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { defaultViewModelProviderFactory }
