package databinding

/** The participant rows' bindings, under the package these importers name. */
typealias ItemParticipantBinding = qd.ItemParticipantBinding

typealias ItemParticipantGlobalBinding = qd.ItemParticipantGlobalBinding
