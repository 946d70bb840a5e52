package app.usage

/** What app/sync/SuspendTask kind 20 runs once the cancel went through (usage/CancelSubscriptionAction.kt's onCancelled). */
typealias CancelledCallback = () -> Unit
