package nu.veldezo.event_core.feature.participant_detail

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The base of this package's bottom sheets (a BottomSheetDialog): their layout and the app's view models. */
abstract class BaseBottomSheetDialogFragment(@LayoutRes contentLayoutId: Int) : AppBottomSheetFragment(contentLayoutId)
