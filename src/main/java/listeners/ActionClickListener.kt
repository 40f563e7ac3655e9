package listeners

import android.view.View
import app.ui.listeners.ActionClickListener2

/** The click listener of ActionClickListener2 under the name its GPS-setup callers use: the same kinds, handed on. */
class ActionClickListener(owner: Any?, payload: Any?, kind: Int) : View.OnClickListener by ActionClickListener2(owner, payload, kind)
