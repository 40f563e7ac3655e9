/*
 * Builds an app-themed AlertDialog from a custom view instead of the platform's own button bar.
 * The constructor inflates one of two layouts into a binding, and the chainable setters fill in
 * text, show the matching views and store click listeners in fields. create() puts the root view
 * into a non-cancelable AlertDialog and wires each button to call its stored listener and then
 * dismiss; show() does the same and displays it. The setters, setIcon and create all cast binding
 * to EventAlertDialogBinding, so they need a layout mode other than 1.
 */
package app.ui.listeners

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.EventAlertDialogBinding
import dialogbinding.AlertDialogBinding
import theme.ThemeColors

/**
 * layoutMode picks the layout: 1 gives the plain alert layout bound as AlertDialogBinding, and any
 * other value gives the event layout bound as EventAlertDialogBinding.
 */
class EventAlertDialogBuilder(
    val context: Context,
    layoutMode: Int
) {
    /**
     * Declared above binding because property initializers run in order and inflateBinding, called
     * from binding's initializer, reads it.
     */
    val layoutModeDefault = 1
    val layoutModeEvent = 2

    /**
     * Inflated once when the builder is made; every setter edits these same views, so the texts
     * and visibilities set before create() are what the dialog shows.
     */
    val binding = inflateBinding(context, layoutMode)

    /**
     * Listener fields are read when a button is clicked, not when create() runs, so one assigned
     * after create() still takes effect; a null one leaves the click to only dismiss.
     */
    @JvmField
    var positiveButtonListener: DialogInterface.OnClickListener? = null
    @JvmField
    var negativeButtonListener: DialogInterface.OnClickListener? = null

    /**
     * setFirstButton and setSecondButton fill the first two; no setter here assigns
     * thirdButtonListener.
     */
    @JvmField
    var firstButtonListener: DialogInterface.OnClickListener? = null
    @JvmField
    var secondButtonListener: DialogInterface.OnClickListener? = null
    @JvmField
    var thirdButtonListener: DialogInterface.OnClickListener? = null

    /** The layout mode this builder was made with; the second button's relays pass it on as `which`. */
    @JvmField
    val layoutMode = layoutMode

    /** The icon's mode, passed on as `which` by the third button's relays; no icon mode is set, so 0. */
    @JvmField
    val iconMode = 0

    // Looks up every required child view; the id of the first missing one is reported.
    private fun inflateBinding(context: Context, layoutMode: Int): ViewBinding {
        // Every mode but 1 takes the event layout branch, including 0, 2 and 3.
        if (layoutMode != layoutModeDefault) {
            val view = LayoutInflater.from(context).inflate(R.layout.event_alert_dialog, null, false)
            // id is set to each view's id before that view is looked up, so when a lookup returns
            // null and return@run leaves the block, id names the missing view for the exception
            // below.
            var id = R.id.button_1_button
            run {
                val firstButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.button_1_linear_layout
                val firstButtonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = R.id.button_2_button
                val secondButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.button_2_linear_layout
                val secondButtonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = R.id.button_3_button
                val thirdButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.button_3_linear_layout
                // The third button's container only has to exist; it is not passed to
                // EventAlertDialogBinding, which receives the frame layout instead.
                ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = R.id.button_container
                val buttonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = R.id.button_divider
                val buttonDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
                id = R.id.frame_layout
                val frameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
                id = R.id.message_space
                val messageSpace = ViewBindings.findChildViewById<View>(view, id) as Space? ?: return@run
                id = R.id.message_text_view
                val messageTextView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.negative_positive_divider_view
                val negativePositiveDividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
                id = R.id.negative_text_view
                val negativeButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.positive_text_view
                val positiveButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.title_message_container
                val titleMessageContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = R.id.title_text_view
                val titleTextView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run

                return EventAlertDialogBinding(
                    view as LinearLayout, firstButton, firstButtonContainer, secondButton,
                    secondButtonContainer, thirdButton, buttonContainer, buttonDivider, frameLayout,
                    messageSpace, messageTextView, negativePositiveDividerView, negativeButton,
                    positiveButton, titleMessageContainer, titleTextView
                ).also {
                    // The theme text colour goes to the first, second, third and positive buttons;
                    // the negative button keeps the colour from the layout.
                    it.firstButton.setTextColor(ThemeColors.textColor)
                    it.secondButton.setTextColor(ThemeColors.textColor)
                    it.thirdButton.setTextColor(ThemeColors.textColor)

                    it.positiveButton.setTextColor(ThemeColors.textColor)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null, false)
        var id = R.id.button_1_button
        run {
            val firstButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.button_1_linear_layout
            val firstButtonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.button_2_button
            val secondButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.button_2_linear_layout
            val secondButtonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.button_3_button
            val thirdButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.button_3_linear_layout
            val thirdButtonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.button_container
            val buttonContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.button_divider
            val buttonDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.frame_layout
            // In the plain layout the frame layout only has to exist and is not passed on, while
            // the third container is kept for AlertDialogBinding.
            ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.message_space
            val messageSpace = ViewBindings.findChildViewById<View>(view, id) as Space? ?: return@run
            id = R.id.message_text_view
            val messageTextView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.negative_positive_divider_view
            val negativePositiveDividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.negative_text_view
            val negativeButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.positive_text_view
            val positiveButton = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.title_message_container
            val titleMessageContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.title_text_view
            val titleTextView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run

            return AlertDialogBinding(
                view as LinearLayout, firstButton, firstButtonContainer, secondButton,
                secondButtonContainer, thirdButton, thirdButtonContainer, buttonContainer, buttonDivider,
                messageSpace, messageTextView, negativePositiveDividerView, negativeButton,
                positiveButton, titleMessageContainer, titleTextView
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Button listeners
     */

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            // Sets the text and shows the button bar with its divider and the negative button.
            negativeButton.text = text
            buttonDivider.isVisible = true
            buttonContainer.isVisible = true
            negativeButton.isVisible = true

            // The divider between negative and positive appears only when both are shown:
            // whichever of setNegativeButton and setPositiveButton runs second finds the other
            // already visible and turns it on.
            if (positiveButton.isVisible) {
                negativePositiveDividerView.isVisible = true
            }
        }

        // A null listener is allowed; the button then only dismisses the dialog.
        negativeButtonListener = listener

        return this
    }

    /**
     * Button listeners
     */

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): EventAlertDialogBuilder =
        setNegativeButton(context.getString(textId), listener)

    /**
     * Text only: with a null listener a click just dismisses the dialog.
     */
    fun setNegativeButton(textId: Int): EventAlertDialogBuilder {
        setNegativeButton(context.getString(textId), null)
        return this
    }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            positiveButton.text = context.getString(textId)
            buttonDivider.isVisible = true
            buttonContainer.isVisible = true
            positiveButton.isVisible = true

            if (negativeButton.isVisible) {
                negativePositiveDividerView.isVisible = true
            }
        }

        positiveButtonListener = listener

        return this
    }

    fun setPositiveButton(textId: Int): EventAlertDialogBuilder = setPositiveButton(textId, null)

    fun setFirstButton(textId: Int, listener: DialogInterface.OnClickListener?): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            firstButton.text = context.getString(textId)
            // Collapses messageSpace to GONE so it takes no layout room; setSecondButton does the
            // same, so either call removes the space.
            messageSpace.isGone = true
            firstButtonContainer.isVisible = true
        }

        firstButtonListener = listener

        return this
    }

    /**
     * Wraps a no-argument lambda in a DialogInterface.OnClickListener that ignores the dialog and
     * which arguments.
     */
    fun setFirstButton(textId: Int, listener: () -> Unit): EventAlertDialogBuilder =
        setFirstButton(textId) { _, _ -> listener() }

    fun setSecondButton(textId: Int, listener: DialogInterface.OnClickListener?): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            secondButton.text = context.getString(textId)
            messageSpace.isGone = true
            secondButtonContainer.isVisible = true
        }

        secondButtonListener = listener

        return this
    }

    fun setSecondButton(textId: Int, listener: () -> Unit): EventAlertDialogBuilder =
        setSecondButton(textId) { _, _ -> listener() }

    /**
     * Set view
     */

    fun setIcon(iconId: Int, color: Int?): EventAlertDialogBuilder {
        // Inflates a fresh icon view on every call; it is attached only when it replaces the frame
        // layout's contents below, after the same missing-view check as inflateBinding.
        val view = LayoutInflater.from(context).inflate(R.layout.event_alert_dialog_icon, null, false)
        var id = R.id.background
        run {
            val background = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.iconImageView
            val iconImageView = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            // The icon layout's root must be a CoordinatorLayout or this cast throws.
            val iconView = view as CoordinatorLayout

            // The theme tint goes on both views first; a non-null color then overrides only the
            // icon's tint, leaving the background on the theme tint.
            background.backgroundTintList = ThemeColors.tintList
            iconImageView.imageTintList = ThemeColors.tintList

            iconImageView.setImageDrawable(AppCompatResources.getDrawable(context, iconId))

            if (color != null) {
                iconImageView.imageTintList = ColorStateList.valueOf(color)
            }

            (binding as EventAlertDialogBinding).apply {
                // Clearing first keeps a single icon: a second setIcon call replaces the earlier
                // icon rather than stacking it.
                frameLayout.removeAllViews()
                frameLayout.addView(iconView)
            }

            return this
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setTitle(textId: Int): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            titleTextView.text = context.getString(textId)
            // Title and message share titleMessageContainer, so setting either one shows the
            // container while the other text view stays as the layout left it.
            titleMessageContainer.isVisible = true
            titleTextView.isVisible = true
        }

        return this
    }


    fun setMessage(textId: Int): EventAlertDialogBuilder {
        (binding as EventAlertDialogBinding).apply {
            messageTextView.text = context.getString(textId)
            titleMessageContainer.isVisible = true
            messageTextView.isVisible = true
        }

        return this
    }

    /**
     * Wraps the already-filled root view in a new AlertDialog; the click handlers are attached
     * here, after the dialog exists, because each one passes that dialog to its listener and
     * dismisses it.
     */
    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.EventTheme_AlertDialog)

        val root = (binding as EventAlertDialogBinding).root
        builder.setView(root)
        // Not cancelable: the back key and touches outside do not close it, so within this class
        // only a button click dismisses it.
        builder.setCancelable(false)
        val dialog = builder.create()

        // Each handler calls its listener first and dismisses afterwards, so the listener runs
        // while the dialog is still showing.
        binding.firstButton.setOnClickListener {
            // BUTTON1, BUTTON2 and BUTTON3 equal BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL, so a listener shared by the first and positive buttons gets the same
            // which value from both.
            firstButtonListener?.onClick(dialog, DialogInterface.BUTTON1)

            dialog.dismiss()
        }

        binding.secondButton.setOnClickListener {
            secondButtonListener?.onClick(dialog, DialogInterface.BUTTON2)

            dialog.dismiss()
        }

        binding.thirdButton.setOnClickListener {
            thirdButtonListener?.onClick(dialog, DialogInterface.BUTTON3)

            dialog.dismiss()
        }

        binding.positiveButton.setOnClickListener {
            positiveButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)

            dialog.dismiss()
        }

        binding.negativeButton.setOnClickListener {
            negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)

            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Each call runs create() again and shows the new dialog, returning it so the caller can
     * dismiss it later.
     */
    fun show(): AlertDialog {
        return create().also {
            it.show()
        }
    }
}
