package app.account.ui

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import app.nodes.BravolixColors
import app.ui.screens.OpenFilePickerAction
import app.ui.screens.attachmentRow
import app.ui.screens.conflictBanner

/**
 * Lazy-list item content chosen by kind, each kind reading its four slots as its own types:
 * 3 the new-ticket form's 409 banner (error, open ticket id, open it, colors),
 * 4 the form's file row (picker, colors, picked Uri, its name).
 */
@Suppress("UNCHECKED_CAST")
class DashboardComposables(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            3 -> conflictBanner(fourth as BravolixColors, first as String, second as Int?, third as (Int) -> Unit)
            4 -> attachmentRow(second as BravolixColors, OpenFilePickerAction(first as ActivityResultLauncher<String>, 0) as () -> Unit, third as MutableState<Uri?>, fourth as MutableState<String>)
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
