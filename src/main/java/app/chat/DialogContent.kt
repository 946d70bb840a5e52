/*
 * Maps an integer index to one piece of Compose UI: a label, a fixed-height spacer, a loading
 * skeleton or, for one index, a press-to-shrink Modifier. Each instance keeps its index and is
 * invoked as a one-argument composable. Only index 3 reads that argument and returns something
 * other than Unit.
 */
package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SkeletonBox
import app.ui.components.SkeletonLine
import app.ui.integrations.SectionTitle
import kotlinx.coroutines.launch

// Composable content blocks (button labels, list spacers, loading skeletons), chosen by index.
class DialogContent(val index: Int) : @Composable (Any?) -> Any {

    @Composable
    override fun invoke(scope: Any?): Any {
        // Some indices share a branch (6 and 7, 11 and 12, 18, 19 and 21, 22 and 24). Any index
        // outside 0..28, negatives included, takes the else branch.
        when (index) {
            0 -> {
                Text("Clear Chat")
            }
            1 -> {
                Text("Cancel")
            }
            2 -> {
                Text("Cancel", fontSize = 12.sp)
            }
            3 -> {
                // Modifier that shrinks the element slightly while it is pressed.
                val modifier = scope as Modifier
                // remember keeps the Animatable across recompositions, so a recompose does not
                // snap a running press animation back to 1.
                val scale = remember { Animatable(1f) }
                val cScope = rememberCoroutineScope()
                // Stiffness 10000 makes the spring settle almost at once, so the press feels
                // immediate.
                val pressSpec = spring<Float>(stiffness = 10000f)
                val pressedScale = 0.97f
                // The argument must be a Modifier or the cast throws. graphicsLayer scales only
                // the drawing, so at 0.97 a 100dp element draws at 97dp but keeps its 100dp layout
                // and touch area.
                return modifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .pointerInput(Unit) {
                        // tryAwaitRelease returns on release or cancel, and either way the scale
                        // goes back to 1.
                        detectTapGestures(onPress = {
                            cScope.launch { scale.animateTo(pressedScale, pressSpec) }
                            tryAwaitRelease()
                            cScope.launch { scale.animateTo(1f, pressSpec) }
                        })
                    }
            }
            4 -> {
                // The fraction applies to the available width: in a 360dp container this bar is
                // 234dp, and the 0.8 bar below is 288dp.
                SkeletonLine(Modifier.fillMaxWidth(0.65f).height(34.dp).clip(RoundedCornerShape(8.dp)))
            }
            5 -> {
                SkeletonLine(Modifier.fillMaxWidth(0.8f).height(34.dp).clip(RoundedCornerShape(8.dp)))
            }
            6, 7 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Equal weights split the space left after the 12dp gap, so a 360dp row gives
                    // each box 174dp.
                    SkeletonBox(Modifier.weight(1f).height(148.dp))
                    SkeletonBox(Modifier.weight(1f).height(148.dp))
                }
            }
            8 -> {
                SkeletonBox(Modifier.fillMaxWidth(1f).height(76.dp))
            }
            9 -> {
                Spacer(Modifier.height(20.dp))
            }
            10 -> {
                Spacer(Modifier.height(10.dp))
            }
            11, 12 -> {
                Spacer(Modifier.height(12.dp))
            }
            13 -> {
                Text("Save")
            }
            14 -> {
                Text("Unenroll")
            }
            15 -> {
                Text("Done", fontWeight = FontWeight.SemiBold)
            }
            16 -> {
                Text("Create")
            }
            17 -> {
                Text("Rename")
            }
            18, 19, 21 -> {
                Text("Delete")
            }
            20 -> {
                Text("Delete Record")
            }
            22, 24 -> {
                Text("Cancel")
            }
            23 -> {
                Text("Confirm")
            }
            25 -> {
                Spacer(Modifier.height(8.dp))
            }
            26 -> {
                // Three children are emitted directly, so the caller's layout arranges them. The
                // null content description marks the icon as decorative.
                Icon(Icons.Filled.LinkOff, null, Modifier.size(15.dp))
                Spacer(Modifier.width(4.dp))
                Text("Disconnect", fontSize = 13.sp)
            }
            27 -> {
                Text("Connect", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
            28 -> {
                SectionTitle("CONNECTED ACCOUNTS")
            }
            else -> {
                // The fallback matches index 25's 8dp gap.
                Spacer(Modifier.height(8.dp))
            }
        }
        return Unit
    }
}
