package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.nodes.BravolixTheme.LocalColors

/** The app's card: the theme's card colour inside a thin border, rounded corners. */
@Composable
fun HelpCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalColors.current
    val shape = RoundedCornerShape(16.dp)
    Column(modifier.clip(shape).background(colors.card).border(1.dp, colors.border, shape), content = content)
}
