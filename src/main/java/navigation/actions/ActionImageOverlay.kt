/*
 * Navigation directions to the global image-overlay action, passing a required overlay type in the
 * argument bundle under the key "type".
 */
package navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ActionImageOverlay(
    val type: ImageOverlayType
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_imageOverlayFragment

    /**
     * The bundle call is chosen from the type's class at runtime. An enum type takes the
     * Serializable branch because Java enums are Serializable, and any other unsupported type
     * makes every getArguments call throw.
     */
    override fun getArguments(): Bundle = Bundle().also { bundle ->
        if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
            bundle.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
            bundle.putSerializable("type", this.type as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ImageOverlayType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ActionGlobalImageOverlayFragment(type=$type)"
}
