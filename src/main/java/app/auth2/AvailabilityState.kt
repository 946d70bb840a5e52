package app.auth2

/**
 * available stays null until a check has produced a result; checking marks one in progress.
 */
data class AvailabilityState(
    val checking: Boolean = false,
    val available: Boolean? = null
)
