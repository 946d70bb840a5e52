@file:JvmName("AboutComposables")

package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme.LocalColors
import app.ui.components.HelpCard

/** The app's card of About: its version and platform (ComposeScreenLambda 20; 19 is this restarting). */
@Composable
fun aboutSection() {
    HelpCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            // The version shown is the fixed literal "1.0.0", not a value read from the package.
            infoRow("Version", "1.0.0")
            HorizontalDivider(Modifier.padding(vertical = 10.dp), color = Color.White.copy(alpha = 0.05f))
            infoRow("Platform", "Android")
        }
    }
}

/** A label and its value at either end of a row. */
@Composable
fun infoRow(label: String, value: String) {
    val colors = LocalColors.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = colors.textMuted, fontSize = 13.sp)
        Text(value, color = colors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}
