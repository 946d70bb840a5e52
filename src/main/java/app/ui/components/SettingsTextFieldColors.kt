package app.ui.components

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import app.nodes.BravolixTheme.LocalColors

/** Outlined text field colours for the settings screens, from the theme. */
@Composable
fun settingsTextFieldColors(): TextFieldColors {
    val c = LocalColors.current
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = c.textPrimary,
        unfocusedTextColor = c.textPrimary,
        focusedBorderColor = c.accent,
        unfocusedBorderColor = c.border,
    )
}
