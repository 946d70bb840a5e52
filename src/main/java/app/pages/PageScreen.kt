package app.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The screen of destination EmptyScreenStateB, which only DispatchAction kind 0 pushes; no caller
 * builds that kind and the first commit holds nothing of the page, so it is an empty page.
 */
@Composable
fun PageScreen(page: Any?) {
    Box(Modifier.fillMaxSize())
}
