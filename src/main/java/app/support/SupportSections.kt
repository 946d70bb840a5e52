package app.support

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme.LocalColors
import app.ui.components.HelpCard

object SupportSections {
    /** A settings section: its small capital title over a card holding [content]. */
    @Composable
    fun titledBannerBox(title: String, content: @Composable ColumnScope.() -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, Modifier.padding(start = 4.dp, bottom = 6.dp), color = LocalColors.current.textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            HelpCard(Modifier.fillMaxWidth(), content)
        }
    }
}
