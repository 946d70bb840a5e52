/*
 * One Function0 wraps two unrelated calls, and which one runs is decided by the constructor used.
 * The support constructor forwards to supportBack. The other one forwards to
 * BringIntoViewResponderNode's localRect helper. A tag plus three untyped slots hold the
 * arguments.
 */
package app.ui

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.screens.SupportViewModel
import app.ui.BaseAction as Screen

/**
 * The primary constructor is private, so kind always matches the types stored in the slots.
 */
internal class MainScreenRef private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any?> {
    private companion object {
        const val SUPPORT_BACK = 0
        const val LOCAL_RECT = 1
    }

    constructor(
        node: BringIntoViewResponderNode,
        coordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?,
    ) : this(LOCAL_RECT, node, coordinates, boundsProvider)

    constructor(
        viewModel: SupportViewModel,
        supportState: MutableState<*>,
        backStack: SnapshotStateList<Screen>,
    ) : this(SUPPORT_BACK, viewModel, supportState, backStack)

    /**
     * Casting back is safe only because each public constructor sets kind together with its own
     * argument types.
     */
    override fun invoke(): Any? = when (kind) {
        SUPPORT_BACK -> supportBack(
            first as SupportViewModel,
            second as State<*>,
            third as SnapshotStateList<Screen>,
        )
        else -> BringIntoViewResponderNode.`bringChildIntoView$localRect`(
            first as BringIntoViewResponderNode,
            second as LayoutCoordinates,
            third as () -> Rect?,
        )
    }
}
