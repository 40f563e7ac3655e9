package timing

/** The screen-view analytics sender, under the name the race finish dialog's view model gives it. */
typealias TimingSource = app.article.TabNavigator
