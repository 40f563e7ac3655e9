package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import nu.veldezo.event_core.data.model.ProfileRole

/** A checkable button of the role choice; [role] is the role it stands for. */
class RoleToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    var role: ProfileRole? = null

    init {
        isCheckable = true
        // A layout may name the toggle's role in its tag ("participant", "volunteer", "supporter").
        role = (tag as? String)?.let { name -> ProfileRole.values().find { it.name.equals(name, ignoreCase = true) } }
    }
}
