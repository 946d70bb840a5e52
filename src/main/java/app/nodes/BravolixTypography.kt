package app.nodes

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's type scale (BravolixTypography.java). Its font source names no font, so the family is
 * the platform default.
 */
object BravolixTypography {
    private fun style(size: Int, weight: FontWeight, line: Int, spacing: TextUnit = 0.sp) =
        TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = FontFamily.Default, letterSpacing = spacing, lineHeight = line.sp)

    @JvmField
    val typography = Typography(
        displayLarge = style(28, FontWeight.ExtraBold, 34),
        titleLarge = style(20, FontWeight.Bold, 26),
        titleMedium = style(16, FontWeight.SemiBold, 22),
        bodyLarge = style(14, FontWeight.Normal, 20),
        bodyMedium = style(12, FontWeight.Normal, 16),
        labelSmall = style(10, FontWeight.SemiBold, 14, 1.5.sp),
    )
}
