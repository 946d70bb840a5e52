@file:JvmName("ComposeCallsKinds")

package app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.IntOffset

// Java can't call IntOffset's box-impl (its Long constructor is internal): x is the high 32 bits,
// y the low; Any keeps the IntOffset boxed for a Function1's result.
fun intOffset(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())

@Composable
fun icon(image: ImageVector, contentDescription: String?) = Icon(image, contentDescription)
