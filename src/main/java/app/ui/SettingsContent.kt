/*
 * Draws a fixed-width settings panel that slides horizontally by a caller-owned offset and lists a
 * dark-mode switch and four tappable rows for integrations, support, help and about. The caller
 * owns all state: it passes the current theme colours and dark-mode flag in, and it receives every
 * user action through the callbacks. Drag gestures write straight into the shared drawerOffset,
 * and the offset modifier reads it back to place the panel. Each row repeats one layout: a tinted
 * icon tile, a label that takes the free width, and a switch or chevron at the end.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness4
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors as AppColors
import app.nodes.BravolixShapes as AppShapes
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.roundToInt

/**
 * Stateless apart from drawerOffset, which it both reads and writes, so the caller must keep that
 * state alive and read it for any animation or visibility of its own. onThemeClick is called both
 * when a drag ends left of rest and after every dark-mode toggle.
 */
@Composable
fun SettingsContent(
    cloudColors: AppColors,
    onThemeClick: () -> Unit,
    drawerOffset: MutableState<Float>,
    onIntegrationsClick: () -> Unit,
    onSupportClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAboutClick: () -> Unit,
    context: android.content.Context,
    imageLoader: ImageLoader,
    darkMode: Boolean,
    onDarkModeChange: (Boolean) -> Unit
) {
    // The lambda form of offset reads drawerOffset during placement, so a drag moves the panel
    // without recomposing its rows. Drags are clamped to at most 0, so the panel never moves right
    // of its resting place: from 0, a drag of +30 leaves 0 and a drag of -40 gives -40. Ending at
    // -40 calls onThemeClick, but ending back at exactly 0 calls nothing. background comes after
    // offset so the fill moves with the panel, and statusBarsPadding comes after background so the
    // fill still runs under the status bar.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(280.dp)
            .offset { IntOffset(drawerOffset.value.roundToInt(), 0) }
            .background(cloudColors.bg)
            .statusBarsPadding()
            .padding(bottom = 32.dp)
            .pointerInput(Unit) {
                // Dragging the panel moves it; releasing it after a drag to the left dismisses it
                detectHorizontalDragGestures(
                    onDragEnd = { if (drawerOffset.value < 0f) onThemeClick() },
                    onHorizontalDrag = { _, dragAmount -> drawerOffset.value = (drawerOffset.value + dragAmount).coerceAtMost(0f) }
                )
            }
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp)
        ) {
            // The asset URI picks the white wordmark on dark colours and the black one otherwise.
            // Decoding the SVG is left to the imageLoader passed in. Only the 22dp height is
            // fixed, so the width follows the image.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/logo/${if (cloudColors.isDark) "BRAVOLIX-WORDMARK-WHITE.svg" else "BRAVOLIX-WORDMARK-BLACK.svg"}")
                    .build(),
                contentDescription = "Nimbara",
                imageLoader = imageLoader,
                modifier = Modifier.height(22.dp),
            )
        }
        // This divider spans the full panel width; the dividers between rows below are inset 20dp
        // to line up with the row content.
        Divider(thickness = 0.5.dp, color = cloudColors.border)

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each icon tile pairs a 12%-alpha background with the same colour at full strength on
            // the 17dp icon, so tile and glyph always share one hue.
            Box(
                modifier = Modifier.size(34.dp).background(cloudColors.accent.copy(alpha = 0.12f), AppShapes.iconBox),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Brightness4, null, modifier = Modifier.size(17.dp), tint = cloudColors.accent)
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the label take all leftover width, which pushes the switch, or the
            // chevron in the other rows, to the right edge.
            Text("Dark Mode", modifier = Modifier.weight(1f), color = cloudColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // The switch is controlled: it shows darkMode as passed in and only flips after the
            // caller supplies the new value. The new value goes to onDarkModeChange before
            // onThemeClick runs.
            Switch(
                checked = darkMode,
                onCheckedChange = {
                    onDarkModeChange(it)
                    onThemeClick()
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White, checkedTrackColor = cloudColors.accent,
                    uncheckedThumbColor = cloudColors.textMuted, uncheckedTrackColor = cloudColors.border,
                    uncheckedBorderColor = cloudColors.border
                )
            )
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 0.5.dp, color = cloudColors.border)

        // clickable is placed before padding, so the whole row, including its 20dp and 14dp
        // padding, reacts to taps rather than only the content.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onIntegrationsClick() }.padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the other tiles, this colour is a fixed constant and does not change with
            // cloudColors, so it looks the same in light and dark themes.
            Box(
                modifier = Modifier.size(34.dp).background(Color(0xFF0369A1).copy(alpha = 0.12f), AppShapes.iconBox),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Extension, null, modifier = Modifier.size(17.dp), tint = Color(0xFF0369A1))
            }
            Spacer(Modifier.width(12.dp))
            Text("Integrations", modifier = Modifier.weight(1f), color = cloudColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // A chevron rather than a switch marks rows that only fire a callback.
            Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(18.dp), tint = cloudColors.textMuted)
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 0.5.dp, color = cloudColors.border)

        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSupportClick() }.padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(34.dp).background(cloudColors.accent.copy(alpha = 0.12f), AppShapes.iconBox),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Headphones, null, modifier = Modifier.size(17.dp), tint = cloudColors.accent)
            }
            Spacer(Modifier.width(12.dp))
            Text("Support", modifier = Modifier.weight(1f), color = cloudColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(18.dp), tint = cloudColors.textMuted)
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 0.5.dp, color = cloudColors.border)

        Row(
            modifier = Modifier.fillMaxWidth().clickable { onHelpClick() }.padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The help tile uses the highlight colour where the other themed tiles use accent.
            Box(
                modifier = Modifier.size(34.dp).background(cloudColors.highlight.copy(alpha = 0.12f), AppShapes.iconBox),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Help, null, modifier = Modifier.size(17.dp), tint = cloudColors.highlight)
            }
            Spacer(Modifier.width(12.dp))
            Text("Help & FAQ", modifier = Modifier.weight(1f), color = cloudColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(18.dp), tint = cloudColors.textMuted)
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 0.5.dp, color = cloudColors.border)

        // This is the last row, and no divider follows it; the panel's 32dp bottom padding gives
        // the space below.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onAboutClick() }.padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(34.dp).background(cloudColors.accent.copy(alpha = 0.12f), AppShapes.iconBox),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Info, null, modifier = Modifier.size(17.dp), tint = cloudColors.accent)
            }
            Spacer(Modifier.width(12.dp))
            Text("About Nimbara", modifier = Modifier.weight(1f), color = cloudColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(18.dp), tint = cloudColors.textMuted)
        }
    }
}
