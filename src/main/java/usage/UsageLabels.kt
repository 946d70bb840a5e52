package usage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.plan.ui.SettingsItemContent

// Button labels that other screens' lambda classes take from here.

/** The retry button's label (ComposeContentLambda variant 8). */
val accentButtonContent: @Composable RowScope.() -> Unit = { SettingsItemContent(0)(this) }

/** Button labels of the cancel dialog (app/account/ui/ScreenContentLambda mode 4). */
object UsageComposables {
    @JvmField
    val confirmButtonContent: @Composable RowScope.() -> Unit = { SettingsItemContent(4)(this) }
}
