package app.nodes

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors for one theme mode (BravolixColors.java is its compiled form). The getters below the
 * fields are the other names screens read the same colors under.
 */
@Immutable
data class BravolixColors(
    val bg: Color, val card: Color, val cardAlt: Color,
    val textPrimary: Color, val textSecondary: Color, val textMuted: Color,
    val cyan: Color, val cyanDim: Color, val violet: Color, val violetDim: Color,
    val green: Color, val red: Color, val border: Color,
    val accent: Color, val accentDim: Color, val navPill: Color, val isDark: Boolean,
) {
    val background get() = bg
    val surface get() = card
    val surfaceVariant get() = cardAlt
    val onSurface get() = textPrimary
    val textBody get() = textSecondary
    val secondaryText get() = textSecondary
    val iconTint get() = textSecondary
    val iconMuted get() = textMuted
    val primary get() = accent
    val accentColor get() = accent
    val actionColor get() = accent
    val accentBackground get() = accent
    val linkText get() = accent
    val sendIcon get() = accent
    val loadingIndicator get() = accent
    val accentAlt get() = accentDim
    val secondary get() = violet
    val accentSecondary get() = violet
    val highlight get() = violet
    val videoTint get() = violet
    val audioTint get() = green
    val success get() = green
    val danger get() = red
    val error get() = red
    val errorText get() = red
    val pdfTint get() = red
    val divider get() = border
    val navBg get() = navPill
    val onAccent get() = Color.White
    val amber get() = Color(0xFFF59E0B)
}
