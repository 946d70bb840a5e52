package app.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object PageComposables {
    /** The screen of destination LoadingState (DispatchAction kind 1, which no caller builds): a spinner. */
    @JvmStatic
    @Composable
    fun imageLoaderView() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
