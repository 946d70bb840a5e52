/*
 * Draws a file-browser panel as one column: a header row, a horizontally scrolling path row, an
 * animated content pane and, in SELECT mode, a full-width Select button. The class holds all of
 * its inputs as constructor fields and is invoked as a ColumnScope composable, with invoke
 * forwarding to content. Clipboard paste and clear actions in the header go to onSelect. Path
 * segments are drawn by DeviceListItems. The pane body comes from BrowserContentPane and is
 * re-animated whenever contentFlow.value changes. In SELECT mode, the Select button passes
 * contentFlow.value to onDismiss and then calls onConfirm.
 */
package app.filebrowser

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.AppColors

/**
 * Each State parameter is read during composition, so a change to its value recomposes only the
 * parts that read it: the header for uiStateFlow, and the animated pane and Select button for
 * contentFlow.
 */
class DeviceListContent(
    private val items: List<String>,
    private val colors: AppColors,
    private val onSelect: SubscriptionViewModel,
    private val enabled: Boolean,
    private val mode: SelectionMode,
    private val usbCount: Int?,
    private val title: String,
    private val uiStateFlow: State<ClipboardState?>,
    private val onRefresh: MutableState<Boolean>,
    private val onClose: MutableState<Boolean>,
    private val contentFlow: State<String>,
    private val selectionFlow: State<Set<String>>,
    private val onPasteSelected: State<() -> Unit>,
    private val onCopySelected: State<() -> Unit>,
    private val onDeleteSelected: MutableState<(Any?) -> Unit>,
    private val onShare: MutableState<() -> Unit>,
    private val onMove: MutableState<() -> Unit>,
    private val onRename: MutableState<() -> Unit>,
    private val isRoot: Boolean,
    private val onDismiss: (Any?) -> Unit,
    private val onConfirm: () -> Unit,
) : Function3<ColumnScope, Composer?, Int, Unit> {

    val content: @Composable ColumnScope.() -> Unit = {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = v1.c_2.v(), contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.accent)
                Spacer(Modifier.width(8.dp))
                // Only whether usbCount is null matters here: any non-null count, including 0,
                // shows the same fixed badge text, and the number itself is never displayed.
                if (usbCount != null) {
                    val gifCacheKey = "USB"
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(colors.violet.copy(alpha = 0.18f)).padding(horizontal = 5.dp, vertical = 2.dp)) {
                        Text(text = gifCacheKey, color = colors.violet, fontSize = 10.sp, fontWeight = r2.u_2.h)
                    }
                    Spacer(Modifier.width(6.dp))
                }
                // weight(1f) gives the title all width left over after the icon and badge, which
                // pushes the paste chip and close buttons to the row's end.
                Text(text = title, modifier = Modifier.weight(1f), color = colors.textPrimary, fontSize = 15.sp, fontWeight = r2.u_2.g)
                // The paste chip and clear button need both conditions: in SELECT mode they stay
                // hidden even when uiStateFlow holds a clipboard value, and in MANAGE mode they
                // vanish once that value becomes null.
                if (mode == SelectionMode.MANAGE && uiStateFlow.value != null) {
                    Row(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(colors.accent.copy(alpha = 0.12f)).clickable { onSelect.pasteClipboard() }.padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(imageVector = Icons.Filled.ContentPaste, contentDescription = null, modifier = Modifier.size(14.dp), tint = colors.accent)
                        Spacer(Modifier.width(4.dp))
                        Text(text = "Paste", color = colors.accent, fontSize = 12.sp, fontWeight = r2.u_2.f)
                    }
                    Spacer(Modifier.width(6.dp))
                    IconButton(onClick = { onSelect.clearClipboard() }, modifier = Modifier.size(28.dp)) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = colors.accent)
                    }
                }
                // Closing only sets both shared flags to false, leaving their owner to react; it
                // does not call onDismiss or onConfirm.
                IconButton(onClick = {
                    onRefresh.value = false
                    onClose.value = false
                }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = colors.textPrimary)
                }
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // One item is created per path segment, and the list and the index are passed to
                // DeviceListItems, so only the entry at index items.size - 1 is styled as the
                // current location.
                items(items.size, itemContent = DeviceListItems(items, colors, onSelect).content)
            }
            Spacer(Modifier.height(8.dp))
            // The target is a String, so the transition runs only when the new value differs by
            // equality from the last one shown.
            AnimatedContent(
                targetState = contentFlow.value,
                // Slide direction follows the navigation direction
                transitionSpec = {
                    if (enabled) {
                        // The lambda argument is the full content width: for a 360 px pane, new
                        // content starts at x = 360 and the old content ends at x = -360, so it
                        // enters from the right.
                        slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                    } else {
                        // This branch mirrors the one above: new content starts at -width and the
                        // old content leaves toward +width.
                        slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                    }
                },
                label = "browserContent",
                content = BrowserContentPane(colors, selectionFlow, mode, onSelect, onPasteSelected, onCopySelected, contentFlow, onDeleteSelected, onShare, onMove, onRename).content
            )
            // Only SELECT mode gets an action bar; every other mode ends with a 16 dp spacer
            // instead.
            if (mode == SelectionMode.SELECT) {
                val selectBarModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
                Box(modifier = selectBarModifier) {
                    // The click passes the path string shown at that moment to onDismiss and then
                    // calls onConfirm. The button is disabled when isRoot is true, so the root
                    // cannot be chosen.
                    Button(
                        onClick = {
                            onDismiss(contentFlow.value)
                            onConfirm()
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = !isRoot,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent)
                    ) {
                        // The label colour follows the same isRoot flag as enabled, so the text
                        // dims exactly when the button cannot be pressed.
                        Text(text = "Select", color = if (isRoot) colors.textSecondary else colors.onAccent)
                    }
                }
            } else Spacer(Modifier.height(16.dp))
        }
    }

    // Runs the composable content through the compiled lambda's calling convention
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        (content as Function3<ColumnScope, Composer?, Int, Unit>).invoke(scope, composer, changed)
    }
}
