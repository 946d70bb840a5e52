package backpress

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A back press callback that can be enabled or disabled.
 *
 * @param enabled `true` if the callback should be enabled initially,
 *   `false` otherwise.
 */
abstract class BackCallback(
    var enabled: Boolean
) {
    val callbacks = CopyOnWriteArrayList<Cancellable>()
    var cancelAction: (() -> Unit)? = null

    /**
     * Handles a back press.
     */
    abstract fun handleOnBackPressed()
}
