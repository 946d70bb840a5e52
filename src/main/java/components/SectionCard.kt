package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.nodes.BravolixTheme.LocalColors as LocalAppColors

/** A rounded card in the theme's surface colour holding a column of content. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.clip(RoundedCornerShape(16.dp)).background(LocalAppColors.current.surface), content = content)
}

/** The theme's 1 dp border around a card's rounded shape. */
@Composable
fun Modifier.cardBorder(): Modifier = border(1.dp, LocalAppColors.current.border, RoundedCornerShape(16.dp))
