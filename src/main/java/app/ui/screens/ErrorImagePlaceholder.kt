/*
 * Draws the fallback shown when an image preview fails. It stacks a faded icon, a short message
 * and a Retry button, centred in all the available space. The retry action comes from the
 * constructor, so the caller decides what reloading means.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.integrations.AppIcons
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class ErrorImagePlaceholder(val onRetry: () -> Unit) {
    /**
     * Takes Coil's subcompose scope and error state so it can sit where Coil expects error
     * content, but neither value changes what is drawn.
     */
    @Composable operator fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // With a null content description, accessibility services read only the message and
            // the button.
            Icon(imageVector = AppIcons.previewErrorIcon(), contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.Gray.copy(alpha = 0.5f))
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = "Cannot preview this file", color = Color.Gray.copy(alpha = 0.7f), fontSize = 13.sp)
            Spacer(modifier = Modifier.height(12.dp))
            // Each tap calls onRetry directly, with nothing that stops repeated taps.
            TextButton(onClick = onRetry) { Text(text = "Retry") }
        }
    }
}
