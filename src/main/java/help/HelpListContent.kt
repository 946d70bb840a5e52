package help

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.filebrowser.SupportScreenContent
import app.nodes.BravolixColors
import app.support.SupportContentBlock

/**
 * The help list (DispatchFunction 7): the header, getting started and the FAQ (SupportScreenContent
 * 5, 6 and 7), then the contact card and the legal links (SupportContentBlock 1 and 2).
 */
fun helpListContent(colors: BravolixColors, context: Context): LazyListScope.() -> Unit = {
    item { SupportScreenContent(colors, 5).invoke(this, currentComposer, 0) }
    item { SupportScreenContent(colors, 6).invoke(this, currentComposer, 0) }
    item { SupportScreenContent(colors, 7).invoke(this, currentComposer, 0) }
    item { SupportContentBlock(colors, context, 1).invoke(this, currentComposer, 0) }
    item { SupportContentBlock(colors, context, 2).invoke(this, currentComposer, 0) }
}
