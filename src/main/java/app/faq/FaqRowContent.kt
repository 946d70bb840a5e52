package app.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors
import help.FaqItem

/** A FAQ card's content: the question, which opens and closes the answer below it. */
class FaqRowContent(val expanded: MutableState<Boolean>, val item: FaqItem, val colors: BravolixColors, val rotation: State<Float>) :
    Function3<ColumnScope, Composer, Int, Unit> {
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.question, Modifier.weight(1f), color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Icon(Icons.Filled.ChevronRight, null, Modifier.size(20.dp).rotate(rotation.value), tint = colors.textMuted)
        }
        // The answer under its divider (ScreenContent 9).
        AnimatedVisibility(expanded.value) {
            Column {
                HorizontalDivider(thickness = 0.5.dp, color = colors.divider)
                Text(item.answer, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = colors.textSecondary, fontSize = 13.sp, lineHeight = 20.sp)
            }
        }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
