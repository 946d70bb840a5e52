package app.theme

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A tappable row keeps at least the 48dp touch target height. */
fun Modifier.interactiveRow(): Modifier = heightIn(min = 48.dp)
