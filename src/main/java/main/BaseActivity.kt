package main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModelFactory

/** The app's activities: AppCompat, with the app's view models by default. */
abstract class BaseActivity : AppCompatActivity() {

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppViewModelFactory(this, intent?.extras)
}
