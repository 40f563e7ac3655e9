package eventfilter

import android.content.DialogInterface
import ee.DialogClickListener

/** The OK of the filter sheet's reset dialog; [kind] 0 is the filter-sheet reset of [DialogClickListener], which does the work. */
class ResetFilterListener(owner: Any, kind: Int) : DialogInterface.OnClickListener by DialogClickListener(owner, kind)
