package preferences

import analytics.Analytics

/**
 * The selfie view model's third dependency under the name it declares it: ViewModelFactory hands it
 * the screen's [Analytics] there.
 */
typealias PreferencesRepository = Analytics
