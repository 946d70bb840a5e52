package help

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.nodes.BravolixColors
import app.ui.screens.ScreenContent

/** A getting-started card's content: ScreenContent 10 (badge, title, description). */
@Composable
fun ColumnScope.GettingStartedItemContent(item: GettingStartedItem, theme: BravolixColors) {
    ScreenContent(10, theme, item).invoke(this, currentComposer, 0)
}
