package backpress

/** The back gesture event [BackStateUpdater] is handed. */
typealias BackEvent = androidx.activity.BackEventCompat
