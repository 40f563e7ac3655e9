package databinding

/** The header row's binding under the name TextViewHolder uses (item_header). */
typealias ItemTextBinding = ItemHeaderBinding

/** The general update's binding under the name ImageViewHolder uses (item_update_general). */
typealias ItemImageBinding = ItemUpdateGeneralBinding
