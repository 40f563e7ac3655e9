package mainthread

import actions.SafeAction
import android.os.Handler
import android.os.Looper

object MainHandler {
    val handler = Handler(Looper.getMainLooper())
}

class ActionRunnable(private val action: SafeAction) : Runnable {
    override fun run() = action.run()
}
