package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The sign-in module's tracker: its screens log their events through [analytics]. */
class AnalyticsTracker(@JvmField val analytics: FirebaseAnalytics)
