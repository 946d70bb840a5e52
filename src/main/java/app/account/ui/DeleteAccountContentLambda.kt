/*
 * Renders one of two Compose screens from a single callable object, chosen by which constructor
 * built it. The first constructor fills the account fields and nulls the viewer fields, and the
 * second does the reverse. invoke() then unwraps with !! only the set that matches kind. In the
 * account screen, Export raises a shared flag for its owner to act on. The delete section moves
 * between steps 0 and 1 through a caller-owned MutableState, and Confirm hands deleteAccount a
 * callback that resets the form before calling onDelete. The viewer shows a remote image over a
 * dark overlay and reads its zoom and pan from caller-owned states.
 */
package app.account.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.settingsTextFieldColors
import app.nodes.BravolixColors as AppColors
import app.nodes.BravolixShapes as AppShapes
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * Content lambda shared by two screens.
 * Kind 0: export section and the delete-account section.
 *   Step 0: Delete button
 *   Step 1: type-to-confirm field with Confirm / Cancel
 * Kind 1: full-screen image viewer with zoom, close and download.
 */
internal class DeleteAccountContentLambda
{
    // Picks the branch in invoke(): the first constructor sets 0 and the second sets 1, and any
    // value other than 0 takes the viewer branch.
    private val kind: Int

    // Holds the color palette read as textPrimary, textSecondary, accent, divider and red; it is
    // null for the viewer, whose branch uses fixed black and white instead.
    private val state: AppColors?
    private val busyState: State<Boolean>?
    private val exportRequest: MutableState<Boolean>?
    private val viewModel: EmailNotificationSettingsViewModel?
    private val confirmWord: String?
    private val stepState: MutableState<Int>?
    private val typedText: MutableState<String>?
    private val errorMessage: State<String?>?
    private val onDelete: (() -> Unit)?

    private val context: Context?
    private val url: String?
    private val transformState: TransformableState?
    private val fileName: String?
    private val imageLoader: ImageLoader?
    private val scale: MutableFloatState?
    private val offset: MutableState<Offset>?
    private val onDownload: (() -> Unit)?
    private val onDismiss: (() -> Unit)?

    constructor(
        state: AppColors,
        busyState: State<Boolean>,
        exportRequest: MutableState<Boolean>,
        viewModel: EmailNotificationSettingsViewModel,
        confirmWord: String,
        stepState: MutableState<Int>,
        typedText: MutableState<String>,
        errorMessage: State<String?>,
        onDelete: () -> Unit
    )
    {
        // Every field is assigned once here, and each one the account branch dereferences is
        // non-null. The nullable types let one class carry both field sets without a separate type
        // per screen.
        kind = 0
        this.state = state
        this.busyState = busyState
        this.exportRequest = exportRequest
        this.viewModel = viewModel
        this.confirmWord = confirmWord
        this.stepState = stepState
        this.typedText = typedText
        this.errorMessage = errorMessage
        this.onDelete = onDelete
        // The viewer-only fields stay null for the account screen; only the else branch of
        // invoke() reads them.
        context = null
        url = null
        transformState = null
        fileName = null
        imageLoader = null
        scale = null
        offset = null
        onDownload = null
        onDismiss = null
    }

    // Builds the image viewer. All account fields are left null, so this object must only ever be
    // run with kind 1.
    constructor(
        onDismiss: () -> Unit,
        context: Context,
        url: String,
        transformState: TransformableState,
        fileName: String,
        imageLoader: ImageLoader,
        scale: MutableFloatState,
        offset: MutableState<Offset>,
        onDownload: () -> Unit
    )
    {
        kind = 1
        this.onDismiss = onDismiss
        this.context = context
        this.url = url
        this.transformState = transformState
        this.fileName = fileName
        this.imageLoader = imageLoader
        this.scale = scale
        this.offset = offset
        this.onDownload = onDownload
        // The account-only fields are nulled here; the viewer branch never touches them.
        state = null
        busyState = null
        exportRequest = null
        viewModel = null
        confirmWord = null
        stepState = null
        typedText = null
        errorMessage = null
        onDelete = null
    }

    // Declared as an operator so a caller can run the object like a composable lambda, as
    // content(), and the same instance can be passed where content is expected.
    @Composable
    operator fun invoke()
    {
        // Branches on kind once per composition; kind is a val, so a given instance always renders
        // the same screen.
        when (kind) {
            0 -> {
                // Each !! holds because kind 0 is set only by the first constructor, which takes
                // every one of these values as non-null.
                val stateColors = state!!
                val steps = stepState!!
                val typed = typedText!!
                val model = viewModel!!
                val word = confirmWord!!
                val exportState = exportRequest!!
                val onDeleted = onDelete!!
                // Reading through delegates during composition subscribes this content to both
                // states, so a change to the step or the busy flag redraws it.
                val step by steps
                // The busy flag is read-only here and owned elsewhere. When true, it disables
                // Export and Confirm and switches their labels to the in-progress text.
                val busy by busyState!!

                // The export section sits above a divider, and the delete section follows below it
                // in a second padded column.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        text = "Export your data",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = stateColors.textPrimary
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Download a JSON file with your profile, nodes, and file metadata.",
                        fontSize = 12.sp,
                        color = stateColors.textSecondary
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    // Export stays disabled while the busy flag is true. The border fades to
                    // 40% alpha to match.
                    val exportEnabled = !busy
                    // This content only ever sets the flag to true and never clears it, so
                    // resetting it is left to whoever observes exportRequest.
                    OutlinedButton(
                        onClick = { exportState.value = true },
                        enabled = exportEnabled,
                        shape = AppShapes.medium,
                        colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                            contentColor = stateColors.accent
                        ),
                        border = androidx.compose.foundation.BorderStroke(
                            1.dp, stateColors.accent.copy(if (busy) 0.4f else 1.0f)
                        )
                    ) { Text(
                        if (busy) "Exporting…" else "Export data",
                        color = stateColors.accent
                    ) }
                }

                // Half-dp divider in the palette color, separating export from the destructive
                // delete section.
                HorizontalDivider(thickness = 0.5.dp, color = stateColors.divider)

                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        "Delete account",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = stateColors.red
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        "Permanently deletes your account, all devices, files, and billing data. " +
                                "This cannot be undone.",
                        fontSize = 12.sp,
                        color = stateColors.textSecondary
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Step-based UI
                    when (step) {
                        // Step 0 shows only the Delete button. Clicking it clears any earlier
                        // error before moving to step 1, so an old message does not appear at once
                        // under the empty field. Only steps 0 and 1 draw anything; any other value
                        // leaves just the title and description.
                        0 -> {
                            androidx.compose.material3.TextButton(
                                onClick = {
                                    model.clearError()
                                    steps.value = 1
                                },
                                colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
                                    contentColor = stateColors.red
                                )
                            ) { Text(
                                "Delete account",
                                fontSize = 14.sp
                            ) }
                        }

                        // Step 1 asks the user to retype confirmWord exactly; the prompt quotes
                        // the word, so the user sees what to type.
                        1 -> {
                            Text(
                                "Type \"$word\" to confirm deletion",
                                fontSize = 13.sp,
                                color = stateColors.red
                            )

                            Spacer(modifier = Modifier.height(10.dp))

                            // Every keystroke stores the text in the caller-owned state and clears
                            // the error, so a failed attempt's message disappears once the user
                            // edits.
                            OutlinedTextField(
                                value = typed.value,
                                onValueChange = {
                                    typed.value = it
                                    model.clearError()
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = {
                                    Text("DELETE", fontSize = 11.sp)
                                },
                                singleLine = true,
                                shape = AppShapes.medium,
                                colors = settingsTextFieldColors(),
                            )

                            // The spacer sits inside let, so when no error is set neither the gap
                            // nor the text takes space.
                            errorMessage!!.value?.let {
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(
                                    it,
                                    fontSize = 12.sp,
                                    color = stateColors.red
                                )
                            }

                            Spacer(modifier = Modifier.height(12.dp))

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Needs an exact, case-sensitive match and no work in progress.
                                // With word "DELETE", typing "delete" keeps Confirm disabled, and
                                // typing "DELETE" while busy is false enables it.
                                val confirmEnabled = typed.value == word && !busy
                                // The button does no deleting itself; it hands deleteAccount a
                                // callback, and when that callback runs is up to the view model.
                                Button(
                                    onClick = {
                                        model.deleteAccount {
                                            // Step and text are reset before onDeleted(), so if
                                            // this content is shown again it starts at the Delete
                                            // button with an empty field.
                                            steps.value = 0
                                            typed.value = ""
                                            onDeleted()
                                        }
                                    },
                                    enabled = confirmEnabled,
                                    shape = AppShapes.medium,
                                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                                        containerColor = stateColors.red,
                                        contentColor = Color.White,
                                        disabledContainerColor = stateColors.red.copy(0.30f),
                                        disabledContentColor = Color.White.copy(0.50f),
                                    )
                                ) { Text(
                                    if (busy) "Deleting…" else "Confirm",
                                    fontSize = 14.sp
                                ) }

                                // Cancel returns to step 0 and wipes both the typed text and the
                                // error, undoing everything step 1 set up.
                                androidx.compose.material3.TextButton(
                                    onClick = {
                                        steps.value = 0
                                        typed.value = ""
                                        model.clearError()
                                    },
                                    colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
                                        contentColor = stateColors.textSecondary
                                    )
                                ) { Text(
                                    "Cancel",
                                    fontSize = 12.sp
                                ) }
                            }
                        }

                        else -> {}
                    }
                }
            }

            else -> {
                // Viewer branch: these !! hold because the second constructor takes each value as
                // non-null.
                val dismiss = onDismiss!!
                val download = onDownload!!
                val name = fileName!!
                val zoom = scale!!
                val pan = offset!!

                // The full-screen overlay is 92% black, and a tap anywhere on it that no child
                // consumes calls dismiss.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.92f), RectangleShape)
                        .clickable { dismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    // The request is rebuilt on each composition from context and url, with
                    // crossfade turned on for the image's arrival.
                    val request = ImageRequest.Builder(context!!).data(url).crossfade(true).build()
                    // A spinner shows while loading. If loading fails, the image area offers only
                    // a download button wired to the same callback as the top bar, so the file can
                    // still be fetched.
                    SubcomposeAsyncImage(
                        model = request,
                        contentDescription = name,
                        imageLoader = imageLoader!!,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.85f)
                            .transformable(transformState!!)
                            .graphicsLayer(
                                scaleX = zoom.floatValue,
                                scaleY = zoom.floatValue,
                                translationX = pan.value.x,
                                translationY = pan.value.y
                            )
                            // Consumes taps on the image so they don't dismiss the viewer.
                            .clickable { },
                        loading = {
                            CircularProgressIndicator(color = Color.White)
                        },
                        error = {
                            IconButton(onClick = download) {
                                Icon(Icons.Default.Download, contentDescription = null, tint = Color.White)
                            }
                        }
                    )

                    // Declared after the image so it draws on top, pinned to the top edge across
                    // the full width on a half-transparent strip.
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The close button calls the same dismiss callback as a tap on the dark
                        // background.
                        IconButton(onClick = dismiss) {
                            Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                        }
                        // Weight 1 lets the name take the space between the two buttons, and long
                        // names are cut to one line with an ellipsis.
                        Text(
                            name,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = 13.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Download is always reachable here, whether the image loaded or failed.
                        IconButton(onClick = download) {
                            Icon(Icons.Default.Download, contentDescription = null, tint = Color.White)
                        }
                    }
                }
            }
        }
    }
}
