package app.util

/** What an exhaustive `when` over destinations throws for one it doesn't know. */
object InvalidState {
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
