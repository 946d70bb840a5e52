package app.ui

import app.jobs.BackgroundJob

/**
 * Suspend lambda shared by several call sites. Variants 0 and 1 run [BackgroundJob];
 * any other variant reports whether its integer argument is positive.
 */
class SuspendActionLambda(
    private val variant: Int,
) : suspend (Any?) -> Any? {

    /**
     * Variants 0 and 1 ignore p1; others need a Number, truncated, so 0.9 gives false.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (variant) {
            0, 1 -> {
                BackgroundJob.run()
                Unit
            }
            else -> (p1 as Number).toInt() > 0
        }
    }
}
