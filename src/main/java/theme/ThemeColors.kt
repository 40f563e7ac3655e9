package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import navigation.actions.ActionShareResult
import nu.veldezo.event_core.data.model.Participant
import preferences.UnitPreferences

/**
 * The event the app shows now, which the event-scoped API calls default to, and the colours the
 * screens tint their views with (the app's theme_* colour resources). [init] gives it the
 * application context at start.
 */
object ThemeColors {

    /** The application context the colours, strings and preferences are read from. */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        UnitPreferences.init(this.context)
    }

    // region Event

    private val mutableSelectedEvent = MutableLiveData<Event?>()
    val selectedEvent: LiveData<Event?> = mutableSelectedEvent

    @JvmField
    val currentEvent: LiveData<Event?> = mutableSelectedEvent
    val eventLive: LiveData<Event?> = mutableSelectedEvent

    @JvmField
    val instance: ThemeColors = this

    @Volatile
    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableSelectedEvent.value = event
        } else {
            mutableSelectedEvent.postValue(event)
        }
    }

    fun update(event: Event?) = setEvent(event)

    /** The current event's id, 0 while none is set. */
    fun currentEventId(): Long = event?.id ?: 0

    fun eventId(): Long = currentEventId()
    val eventId: Long get() = currentEventId()
    val id: Long get() = currentEventId()

    /** The id the per-event prompt lists keep: the current event's. */
    val userId: Long? get() = event?.id

    val themeKey: Long get() = currentEventId()

    /** The key of the current event's cached rankings. */
    fun currentKey(): String = currentEventId().toString()

    fun hasEvent(): Boolean = event != null

    /** Whether the event [eventId] still has to be loaded and set. */
    fun needsEvent(eventId: Long): Boolean = event?.id != eventId

    /** The name the app shows for itself: the current event's, empty without one. */
    val appName: String get() = event?.name.orEmpty()

    /** Event-scoped settings and notifications exist only while an event is set. */
    val isExtendedSettings: Boolean get() = hasEvent()
    val notifications: Boolean get() = hasEvent()
    fun isEventSettingsEnabled(): Boolean = hasEvent()

    fun isEnabled(): Boolean = context.resources.getBoolean(R.bool.theme_connect_clears_newsletter)

    // endregion

    // region Colours

    private fun color(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    private fun tint(@ColorRes id: Int): ColorStateList = ColorStateList.valueOf(color(id))

    fun primaryColor(): Int = color(R.color.theme_primary)

    @get:JvmName("primaryColorValue")
    val primaryColor: Int get() = primaryColor()
    fun getPrimaryColor(): Int = primaryColor()
    val colorPrimary: Int get() = primaryColor()
    fun primaryText(): Int = primaryColor()
    fun progressColor(): Int = primaryColor()
    fun indicatorColor(): Int = primaryColor()
    fun finishedStrokeColor(): Int = primaryColor()

    /** The primary colour as "#RRGGBB". */
    fun primaryHex(): String = String.format("#%06X", 0xFFFFFF and primaryColor())

    fun accent(): Int = color(R.color.theme_accent)
    fun accentColor(): Int = accent()
    fun accentTint(): ColorStateList = tint(R.color.theme_accent)
    fun accentTintList(): ColorStateList = accentTint()
    fun getAccentColor(): ColorStateList = accentTint()

    val primary: ColorStateList get() = tint(R.color.theme_primary)
    fun primary(): ColorStateList = primary
    fun primaryTint(): ColorStateList = primary
    fun primaryColorStateList(): ColorStateList = primary
    val colorPrimaryStateList: ColorStateList get() = primary
    fun colorStateList(): ColorStateList = primary
    val tintList: ColorStateList get() = primary
    fun tintList(): ColorStateList = primary
    fun getTintStateList(): ColorStateList = primary
    fun tintColorStateList(): ColorStateList = primary
    fun tintColor(): ColorStateList = primary
    fun tint(): ColorStateList = primary
    val iconTint: ColorStateList get() = primary
    fun iconTint(): ColorStateList = primary
    fun buttonTint(): ColorStateList = primary
    fun buttonColor(): ColorStateList = primary
    fun progressTint(): ColorStateList = primary
    fun getProgressTint(): ColorStateList = primary
    fun progressColorList(): ColorStateList = primary
    fun loaderColor(): ColorStateList = primary
    val spinnerColor: ColorStateList get() = primary
    fun backgroundTint(): ColorStateList = primary
    fun backgroundTintList(): ColorStateList = primary
    fun actionColorList(): ColorStateList = primary
    fun linkTint(): ColorStateList = primary
    fun linkColor(): ColorStateList = primary
    val textHighlight: ColorStateList get() = primary
    val buttonForegroundTertiary: ColorStateList get() = primary

    val textColor: ColorStateList get() = tint(R.color.theme_text)
    fun textColor(): ColorStateList = textColor

    /** Checked items in the primary colour, the others in the text colour. */
    fun textTint(): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(primaryColor(), color(R.color.theme_text))
    )

    fun rippleColor(): ColorStateList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColor(), 0x33))

    val mid: ColorStateList get() = tint(R.color.theme_mid)
    val light: ColorStateList get() = tint(R.color.theme_light)

    val success: ColorStateList get() = tint(R.color.theme_success)
    val successColor: ColorStateList get() = success
    val checkTint: ColorStateList get() = success
    val warning: ColorStateList get() = tint(R.color.theme_warning)
    val warningColor: ColorStateList get() = warning
    val questionTint: ColorStateList get() = warning

    // endregion

    // region Buttons and overlays

    class ButtonStyle(val buttonTextRes: Int)

    fun buttonStyle(): ButtonStyle = ButtonStyle(R.string.theme_share_result)

    fun shareOption(): ButtonStyle = ButtonStyle(R.string.theme_share)

    /** Where a participant's result is shared: the share-result screen. */
    class ShareResultDestination {
        fun getNavDirections(participant: Participant): NavDirections = ActionShareResult(participant.id)
    }

    fun shareResultDestination(): ShareResultDestination = ShareResultDestination()

    /** The look of the participant overlay drawn over result images and selfies. */
    class Overlay {
        val border: Int get() = color(R.color.theme_border)

        /** A card with the participant's name, start number and race time in the theme's colours: the text reads on its border-coloured ground. */
        fun getOverlayView(context: Context, participant: Participant): View =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(border)
                val padding = (12 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                addView(line(context, participant.name, primaryColor()).apply { setTypeface(typeface, Typeface.BOLD) })
                participant.startNumber?.let { addView(line(context, it, color(R.color.theme_text))) }
                participant.raceTime?.let { addView(line(context, formatTime(it), color(R.color.theme_text))) }
            }

        private fun line(context: Context, text: String, color: Int) = TextView(context).apply {
            this.text = text
            setTextColor(color)
        }

        private fun formatTime(millis: Long): String {
            val seconds = millis / 1000
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }

    /**
     * The participant layer of a selfie with a dynamic overlay: the picture's 1024-pixel square, transparent
     * but for the participant's card at its own size in the lower left corner, so the photo and the overlay
     * image stay visible under it.
     */
    class DynamicOverlay {
        fun getOverlayView(context: Context, participant: Participant): View =
            FrameLayout(context).apply {
                minimumWidth = SELFIE_SIZE
                minimumHeight = SELFIE_SIZE
                val margin = SELFIE_SIZE / 32
                setPadding(margin, margin, margin, margin)
                addView(current.getOverlayView(context, participant), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
            }
    }

    private const val SELFIE_SIZE = 1024

    val current: Overlay = Overlay()
    fun current(): Overlay = current
    fun dynamicOverlayData(): DynamicOverlay = DynamicOverlay()

    // endregion
}
