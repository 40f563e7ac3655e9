package app.timeline

import com.google.android.material.button.MaterialButton

/** Shows the drawable [iconRes] as the button's icon, or no icon when null. */
fun MaterialButton.setIcon(iconRes: Int?) = setIconResource(iconRes ?: 0)
