package app.nodes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.nodes.BravolixPalette.*

/** Colour packed by BravolixPalette (Color(...).value). */
private val Long.c get() = Color(toULong())

/** The app theme (BravolixTheme.java): a material3 scheme plus BravolixColors through LocalColors. */
object BravolixTheme {
    /** Theme provides the colors for its content through this local. */
    @JvmField
    val LocalColors = staticCompositionLocalOf { toColors(AccentColor.BLUE) }

    @JvmStatic
    @Composable
    fun Theme(darkMode: Boolean, accent: AccentColor, content: @Composable () -> Unit) {
        val colorScheme = if (darkMode) {
            darkColorScheme(
                primary = accent.accent, onPrimary = darkBg.c, secondary = accent.accentDim, onSecondary = darkTextPrimary.c,
                background = darkBg.c, onBackground = darkTextPrimary.c, surface = darkCard.c, onSurface = darkTextPrimary.c,
                surfaceVariant = darkCardAlt.c, onSurfaceVariant = darkTextSecondary.c, surfaceTint = accent.accent,
                error = darkRed.c, outline = darkBorder.c,
            )
        } else {
            lightColorScheme(
                primary = accent.accent, onPrimary = Color.White, secondary = Color(0xFFFFC857), onSecondary = lightTextPrimary.c,
                background = lightBg.c, onBackground = lightTextPrimary.c, surface = lightCard.c, onSurface = lightTextPrimary.c,
                surfaceVariant = lightCardAlt.c, onSurfaceVariant = lightTextSecondary.c, error = lightRed.c, outline = lightBorder.c,
            )
        }
        val colors = if (darkMode) BravolixColors(darkBg.c, darkCard.c, darkCardAlt.c, darkTextPrimary.c, darkTextSecondary.c,
            darkTextMuted.c, darkCyan.c, darkCyanDim.c, darkViolet.c, darkVioletDim.c, darkGreen.c, darkRed.c, darkBorder.c,
            accent.accent, accent.accentDim, darkNavPill.c, true) else toColors(accent)
        CompositionLocalProvider(LocalColors provides colors) {
            MaterialTheme(colorScheme = colorScheme, typography = BravolixTypography.typography, content = content)
        }
    }

    /** The light colors; lightViolet fills both violet slots and navPill equals lightTextPrimary. */
    @JvmStatic
    fun toColors(accent: AccentColor) = BravolixColors(lightBg.c, lightCard.c, lightCardAlt.c, lightTextPrimary.c,
        lightTextSecondary.c, lightTextMuted.c, lightCyan.c, lightCyanDim.c, lightViolet.c, lightViolet.c, lightGreen.c,
        lightRed.c, lightBorder.c, accent.accent, accent.accentDim, Color(0xFF1A1D26), false)
}
