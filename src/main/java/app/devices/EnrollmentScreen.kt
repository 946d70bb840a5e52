/*
 * Renders the node enrollment UI entirely from state owned by the caller: it reads step,
 * tokenState and isSaving, and writes only nodeName, through the text field. The one call into
 * DeviceViewModel is createEnrollmentToken with the typed name. The token that later arrives in
 * tokenState is drawn as a QR bitmap and also shown as plain text. Nothing here assigns step, so
 * moving between stages has to happen outside this composable, and the last stage hands control
 * back through onContinue.
 */
package app.devices

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravolix.clientapp.data.model.EnrollmentTokenResponse
import app.nodes.BravolixColors as AppColors
import app.auth2.textFieldColors as appTextFieldColors

// Enrollment flow: step 0 asks for a node name, step 1 shows the enrollment token as a QR code
// (or a progress spinner if no QR code could be built), step 2 confirms the enrollment.

@Composable
fun EnrollmentScreen(
    step: MutableState<Int>,
    tokenState: State<EnrollmentTokenResponse?>,
    nodeName: MutableState<String>,
    isSaving: State<Boolean>,
    viewModel: DeviceViewModel,
    onContinue: () -> Unit,
    styles: AppColors
) {
    // Because the when has no else branch, a step value other than 0, 1 or 2 composes nothing at
    // all.
    when (step.value) {
        0 -> {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                Text(
                    "Enroll a Node",
                    color = styles.accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Give your node a name, then scan the QR code in the Norvale Node app.",
                    color = styles.textSecondary,
                    fontSize = 13.sp,
                )
                Spacer(Modifier.height(20.dp))

                // Delegating name to nodeName makes each keystroke write straight into the
                // caller's MutableState, so the Continue click reads the same text through
                // nodeName.value. The text is passed on exactly as typed, with no trimming.
                var name by nodeName
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Node Name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    colors = appTextFieldColors(),
                )
                Spacer(Modifier.height(20.dp))

                // The button is enabled only for a non-blank name while no save is running. A name
                // of three spaces keeps it disabled, and a second tap cannot send another token
                // request until isSaving turns false again.
                Button(
                    onClick = { viewModel.createEnrollmentToken(nodeName.value) },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = name.isNotBlank() && !isSaving.value,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = styles.cyan, contentColor = Color.White),
                ) {
                    // While saving, a 20 dp spinner takes the place of the label inside the same
                    // 50 dp button, so the layout does not jump.
                    if (isSaving.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = styles.navBg,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text("Continue", color = styles.navBg)
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
        1 -> {
            // If tokenState holds null, token falls back to an empty string. That one value feeds
            // both the QR encoding below and the manual-code text further down.
            val token = tokenState.value?.enrollmentToken ?: ""
            val qrData = token
            // Keying remember on qrData builds the bitmap once per token and reuses it across
            // recompositions. A different token string throws the cached bitmap away and encodes
            // again.
            val qrBitmap = remember(qrData) {
                // Use ZXing QR encoder
                try {
                    val writer = com.google.zxing.qrcode.QRCodeWriter()
                    // The MARGIN hint sets the quiet zone to one module, so the modules fill more
                    // of the 512 by 512 matrix.
                    val hints = mapOf(com.google.zxing.EncodeHintType.MARGIN to 1)
                    val bitMatrix = writer.encode(qrData, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512, hints)
                    // RGB_565 stores no alpha and uses 2 bytes per pixel, so 512 × 512 pixels take
                    // 524,288 bytes. Pure black and pure white both fit this format exactly.
                    val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
                    for (x in 0 until 512) {
                        for (y in 0 until 512) {
                            // A set matrix bit is a dark module and becomes opaque black. The ARGB
                            // literals are Longs because they exceed Int range, and toInt wraps
                            // them; for example, 0xFFFFFFFF becomes -1, which is opaque white.
                            bitmap.setPixel(x, y, if (bitMatrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
                        }
                    }
                    bitmap
                } catch (e: Exception) {
                    // Any exception from encoding or bitmap creation ends up as null, which the QR
                    // box below shows as a spinner instead of an image.
                    null
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "Scan with Norvale Node App",
                    color = styles.accent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Open the Norvale Node app and scan this QR code to enroll.",
                    color = styles.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(20.dp))

                // QR Image
                Box(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(12.dp),
                ) {
                    // The white box with 12 dp of padding gives the dark modules a light border on
                    // any theme. The 512-pixel bitmap is scaled down to draw at 200 dp.
                    if (qrBitmap != null) {
                        Image(
                            bitmap = qrBitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(200.dp),
                        )
                    } else {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = styles.cyan,
                        )
                    }
                }

                Spacer(Modifier.height(16.dp))
                Text(
                    "Or enter this code manually:",
                    color = styles.textSecondary,
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(6.dp))
                // This is the same string that was encoded into the QR code, so it is blank
                // whenever the token fell back to empty.
                Text(
                    token,
                    color = styles.cyan,
                    fontSize = 12.sp,
                    letterSpacing = 1.sp,
                )

                Spacer(Modifier.height(16.dp))
                // The waiting indicator is always drawn on step 1 and is not tied to any state.
                // Leaving this stage depends entirely on step being changed elsewhere.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = styles.cyan,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "Waiting for node to scan…",
                        color = styles.textSecondary,
                        fontSize = 13.sp,
                    )
                }

                Spacer(Modifier.height(20.dp))
            }
        }
        2 -> {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedVisibility(
                    visible = true,
                    enter = scaleIn(tween(400)) + fadeIn(tween(400)),
                ) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        tint = styles.green,
                        modifier = Modifier.size(64.dp),
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    "Node enrolled!",
                    color = styles.green,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Your node is now connected to Norvale.",
                    color = styles.textSecondary,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(24.dp))
                // Done only invokes onContinue. It leaves step, nodeName and tokenState untouched,
                // so clearing them before another enrollment is up to whoever supplies the
                // callback.
                Button(
                    onClick = onContinue,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = styles.green, contentColor = styles.navBg),
                ) {
                    Text("Done")
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
