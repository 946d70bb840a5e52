package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The activity's content: the app's root composable, which MainActivity sets with setContent. */
object AppContent {
    @JvmField
    val root: @Composable () -> Unit = { Root() }
}

@Composable
private fun Root() {
    Text("Client")
}
