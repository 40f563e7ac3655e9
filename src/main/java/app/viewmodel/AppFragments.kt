package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** What the Hilt_X bases of full-screen fragments share: the app's view models by default. */
abstract class AppFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppViewModelFactory(this, arguments)
}

/** What the Hilt_X bases of bottom sheets share: their layout and the app's view models by default. */
abstract class AppBottomSheetFragment(@LayoutRes private val contentLayoutId: Int = 0) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppViewModelFactory(this, arguments)
}
