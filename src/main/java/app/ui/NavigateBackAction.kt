/*
 * Pops the top screen off the shared back stack, but never removes the last remaining entry.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.BaseAction as Screen

internal class NavigateBackAction(
    private val backStack: SnapshotStateList<Screen>,
) : Function0<Any?> {
    override fun invoke() {
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }
}
