package databinding

/** The header row's binding under the name TextViewHolder uses (item_header). */
typealias ItemTextBinding = ItemHeaderBinding

/** The general update's binding under the name ImageViewHolder uses (item_update_general). */
typealias ItemImageBinding = ItemUpdateGeneralBinding

/** The own profile in the timeline's strip shows as a followed participant does (item_participant). */
typealias ItemProfileBinding = ItemParticipantBinding
