package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.screens.SupportViewModel
import app.ui.screens.TicketScreen

/** The bottom-navigation tabs, in order. */
val mainTabs: List<BaseAction> = listOf(ScreenState.FIRST, ScreenState.SECOND, ScreenState.THIRD, ScreenState.FOURTH, ScreenState.FIFTH)

/** Shows dest on top of the back stack; pushing the screen already shown does nothing. */
fun pushDestination(stack: SnapshotStateList<BaseAction>, dest: BaseAction) {
    if (stack.lastOrNull() != dest) stack.add(dest)
}

/** The tab's position in the bottom navigation, or -1 for a screen that is no tab. */
fun tabIndex(dest: BaseAction): Int = mainTabs.indexOf(dest)

/** The home tab, which the others slide away from and back to. */
fun isMainTab(dest: BaseAction): Boolean = dest == ScreenState.FIRST

/** The screens the side drawer opens. */
fun isSettingsSubScreen(dest: BaseAction): Boolean =
    dest == DefaultInstance.INSTANCE || dest == EmptyScreenStateD.INSTANCE || dest == ErrorState.INSTANCE || dest == DismissState.INSTANCE

/** Back on Support steps out of its own screens first (thread, list or form, then home), then pops. */
fun supportBack(viewModel: SupportViewModel, supportState: State<*>, backStack: SnapshotStateList<BaseAction>) {
    when (supportState.value) {
        TicketScreen.THREAD -> viewModel.leaveThread()
        TicketScreen.LIST, TicketScreen.NEW_TICKET -> viewModel.setScreen(TicketScreen.HOME)
        else -> if (backStack.size > 1) backStack.removeLastOrNull()
    }
}

/** The back stack's transitions (PlanMapper kind 0). */
fun navTransition(scope: AnimatedContentTransitionScope<BaseAction>): ContentTransform {
    val from = scope.initialState
    val to = scope.targetState
    val fromIdx = tabIndex(from)
    val toIdx = tabIndex(to)
    return when {
        isMainTab(to) -> slideInVertically(tween(350)) { it / 3 } + fadeIn(tween(350)) togetherWith fadeOut(tween(200))
        isMainTab(from) -> fadeIn(tween(200)) togetherWith slideOutVertically(tween(350)) { it / 3 } + fadeOut(tween(300))
        isSettingsSubScreen(to) ->
            slideInHorizontally(tween(300)) { it } + fadeIn(tween(300)) togetherWith slideOutHorizontally(tween(300)) { -it / 3 } + fadeOut(tween(200))
        isSettingsSubScreen(from) ->
            slideInHorizontally(tween(300)) { -it / 3 } + fadeIn(tween(300)) togetherWith slideOutHorizontally(tween(300)) { it } + fadeOut(tween(200))
        fromIdx >= 0 && toIdx >= 0 && toIdx > fromIdx ->
            slideInHorizontally(tween(350)) { it } + fadeIn(tween(280)) togetherWith slideOutHorizontally(tween(350)) { -it / 2 } + fadeOut(tween(280))
        fromIdx >= 0 && toIdx >= 0 ->
            slideInHorizontally(tween(350)) { -it } + fadeIn(tween(280)) togetherWith slideOutHorizontally(tween(350)) { it / 2 } + fadeOut(tween(280))
        else -> fadeIn(tween(300)) togetherWith fadeOut(tween(200))
    }
}
