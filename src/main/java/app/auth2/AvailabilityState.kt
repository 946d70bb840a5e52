package app.auth2

/**
 * available stays null until a check has produced a result; checking marks one in progress.
 */
data class AvailabilityState(
    val checking: Boolean = false,
    val available: Boolean? = null
) {
    // The states AvailabilityCheck emits; a failed check leaves available unknown.
    companion object {
        val Checking = AvailabilityState(checking = true)
        val Error = AvailabilityState()
        fun Result(available: Boolean) = AvailabilityState(available = available)
    }
}
