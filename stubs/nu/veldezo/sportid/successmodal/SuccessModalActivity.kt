/*
 * Stand-in for the sign-in module's success modal (nu.veldezo.sportid is not served): an optional
 * icon, a title and a description; it can close itself after a few seconds.
 */
package nu.veldezo.sportid.successmodal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.ExtraCustomization

class SuccessModalActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = Column(this)
        (intent.getSerializableExtra(EXTRA_ICON) as? Int)?.let { column.add(ImageView(this).apply { setImageResource(it) }) }
        column.text(intent.getIntExtra(EXTRA_TITLE, R.string.sportid_reset_sent_title))
        column.text(intent.getIntExtra(EXTRA_DESCRIPTION, R.string.sportid_reset_sent_description))
        column.button(R.string.sportid_close).setOnClickListener { finish() }
        (intent.getSerializableExtra(BaseActivity.EXTRA_CUSTOMIZATION) as? ExtraCustomization)?.let { window.statusBarColor = it.primaryColor }
        setContentView(column.root)
        if (intent.getBooleanExtra(EXTRA_CLOSE_AUTOMATICALLY, false)) handler.postDelayed(::finish, CLOSE_DELAY_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ICON = "icon"
        const val EXTRA_TITLE = "title"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_CLOSE_AUTOMATICALLY = "close_automatically"
        const val CLOSE_DELAY_MS = 3000L
    }
}
