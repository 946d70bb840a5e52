package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.nodes.BravolixTheme.LocalColors

/** A grey placeholder line shown while content loads; the caller's modifier sizes and shapes it. */
@Composable
fun SkeletonLine(modifier: Modifier) {
    Box(modifier.background(LocalColors.current.surface))
}

/** A grey placeholder card shown while content loads; the caller's modifier sizes it. */
@Composable
fun SkeletonBox(modifier: Modifier) {
    Box(modifier.clip(RoundedCornerShape(16.dp)).background(LocalColors.current.surface))
}
