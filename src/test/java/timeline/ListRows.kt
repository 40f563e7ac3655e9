package timeline

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * A list on a new activity's screen, showing the rows of the adapter that [create] makes for it
 * after [fill] submits them, all laid out in [width] x [height] pixels.
 */
fun <A : RecyclerView.Adapter<*>> showRows(width: Int, height: Int, create: (AppCompatActivity) -> A, fill: A.() -> Unit): RecyclerView {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val adapter = create(activity)
    val recycler = RecyclerView(activity)
    recycler.layoutManager = LinearLayoutManager(activity)
    recycler.adapter = adapter
    activity.setContentView(recycler)
    adapter.fill()
    ShadowLooper.idleMainLooper()
    recycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    recycler.layout(0, 0, width, height)
    ShadowLooper.idleMainLooper()
    return recycler
}
