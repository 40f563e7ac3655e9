/*
 * Koin definition for SportIdViewModel. It passes one dependency resolved by type and the private
 * "sport_id" SharedPreferences, opened from the Android context that Koin holds.
 */
package app.di

import android.content.Context
import nu.veldezo.sportid.SportIdViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportIdViewModelDefinition : Function2<Scope, ParametersHolder, SportIdViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SportIdViewModel =
        SportIdViewModel(scope.get(), scope.androidContext().getSharedPreferences("sport_id", Context.MODE_PRIVATE))
}
