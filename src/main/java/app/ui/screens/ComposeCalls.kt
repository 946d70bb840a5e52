@file:JvmName("ComposeCalls")

package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors

// Java can't name the Compose functions whose JVM names carry Dp, Color or TextUnit parameters, nor
// read BravolixColors' Color fields; the decompiled files reach them here. A colour is an ARGB Long
// (0 = the default), a size a number of dp or sp (0 = the default).

fun size(modifier: Modifier, dp: Float) = modifier.size(dp.dp)

fun height(modifier: Modifier, dp: Float) = modifier.height(dp.dp)

fun width(modifier: Modifier, dp: Float) = modifier.width(dp.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)

fun background(modifier: Modifier, colors: BravolixColors) = modifier.background(colors.bg)

fun padding(dp: Float) = PaddingValues(dp.dp)

fun spacedBy(dp: Float) = Arrangement.spacedBy(dp.dp)

@Composable
fun text(text: String, color: Long, fontSizeSp: Int, fontWeight: FontWeight?) =
    Text(text, color = if (color == 0L) Color.Unspecified else Color(color), fontSize = if (fontSizeSp == 0) TextUnit.Unspecified else fontSizeSp.sp, fontWeight = fontWeight)

@Composable
fun icon(image: ImageVector, modifier: Modifier, tint: Long) = Icon(image, null, modifier, if (tint == 0L) LocalContentColor.current else Color(tint))

@Composable
fun spinner(modifier: Modifier, color: Long, strokeDp: Float) = CircularProgressIndicator(modifier, if (color == 0L) ProgressIndicatorDefaults.circularColor else Color(color), if (strokeDp == 0f) ProgressIndicatorDefaults.CircularStrokeWidth else strokeDp.dp)

@Composable
fun accentButtonColors(colors: BravolixColors) = ButtonDefaults.buttonColors(containerColor = colors.accent)

@Composable
fun textField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, label: @Composable () -> Unit, placeholder: @Composable () -> Unit, singleLine: Boolean, minLines: Int, colors: TextFieldColors) =
    OutlinedTextField(value, onValueChange, modifier, label = label, placeholder = placeholder, singleLine = singleLine, minLines = minLines, colors = colors)
