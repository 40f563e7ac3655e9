package pe

/** The loading row under the name the timeline header uses. */
typealias GenericViewHolderFactory = common.GenericViewHolderFactory
