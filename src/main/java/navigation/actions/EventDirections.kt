package navigation.actions

/** An update of the event's timeline opens as its article. */
typealias EventDirections = ActionArticle
