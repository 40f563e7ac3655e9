/*
 * Builds the edit-profile list. Each EditProfileField pairs a title string with an optional
 * navigation action id, and EditProfileRow adds the profile's current value for that field.
 * EditProfileAdapter binds each row as a title and a value through ListAdapter, which diffs
 * submitted lists with the Diff callback. Because rows are matched by field, changing one value
 * rebinds only that row. Taps are not acted on here: the tapped field goes to the listener, which
 * can read its action.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import listeners.EditProfileAdapterListener

/** A field of the edit-profile list: its title and the screen that edits it (none for the photo). */
enum class EditProfileField(@StringRes val titleRes: Int, @IdRes val action: Int?) {
    /**
     * The only entry with a null action id, so code that reads action must handle null for this
     * field.
     */
    PHOTO(R.string.settings_image, null),
    NAME(R.string.settings_field_first_name, R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment),
    EMAIL(R.string.settings_field_email, R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment),
    PASSWORD(R.string.settings_field_current_password, R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment),
    DATE_OF_BIRTH(R.string.settings_field_date_of_birth, R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment),
    GENDER(R.string.settings_field_gender, R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment),
    COUNTRY(R.string.settings_field_country, R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment),
    ROLE(R.string.settings_field_role, R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment),
    START_NUMBER(R.string.settings_field_start_number, R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment),
}

/** A row of the edit-profile list: the field and the profile's current value of it. */
data class EditProfileRow(val field: EditProfileField, val value: String?)

/** The edit-profile list; a tap on a row goes to [listener]. */
class EditProfileAdapter(private val listener: EditProfileAdapterListener) :
    ListAdapter<EditProfileRow, EditProfileAdapter.RowViewHolder>(Diff) {

    /**
     * Every row inflates the same layout; the holder looks up its title and value views once, when
     * it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_settings_value_button, parent, false) as ViewGroup
    )

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = getItem(position)
        holder.title.setText(row.field.titleRes)
        // A null value leaves the text view empty, so a recycled holder does not keep the previous
        // row's value.
        holder.value.text = row.value
        // The lambda captures this row's field, so a recycled holder reports the field it
        // currently shows.
        holder.itemView.setOnClickListener { listener.onFieldClicked(row.field) }
    }

    class RowViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws a NullPointerException when the holder is created if the layout lacks a
         * title or value view.
         */
        val title: TextView = view.findViewById(R.id.title)!!
        val value: TextView = view.findViewById(R.id.value)!!
    }

    /**
     * Rows count as the same item when their fields match, so a list holding a field twice would
     * make two rows look identical to the diff. Contents are compared with data-class equality of
     * field and value, so only a changed value rebinds a row.
     */
    private object Diff : DiffUtil.ItemCallback<EditProfileRow>() {
        override fun areItemsTheSame(oldItem: EditProfileRow, newItem: EditProfileRow) = oldItem.field == newItem.field
        override fun areContentsTheSame(oldItem: EditProfileRow, newItem: EditProfileRow) = oldItem == newItem
    }
}
