/*
 * Draws one of three storage screens in Compose, chosen by kind, from loosely typed fields that
 * each kind casts to its own types. Kind 0 builds a profile header with a gradient avatar, a name,
 * a handle and a plan badge, plus node, file and transfer stats once usage data is present. Kind 1
 * shows that header inside a SectionCard by creating a kind-0 copy. Kind 2 comes from the
 * secondary constructor and shows path navigation above a file list, a loading skeleton or an
 * empty-folder message. Each field must hold the type its kind casts to, or the cast throws.
 */
package app.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.cards.SectionCard
import app.ui.components.PlanBadge
import app.ui.components.StatItem
import app.ui.files.fileItems
import app.ui.files.loadingPlaceholders
import app.ui.integrations.IntegrationViewModel
import app.ui.integrations.IntegrationsScreen
import com.bravolix.clientapp.data.model.UsageResponse

// kind 0: profile header, kind 1: header wrapped in a card, kind 2: folder browser content.
class StorageScreen(
    private val node: AppColors,
    private val owner: Any,
    private val name: Any,
    private val path: Any,
    private val label: Any,
    private val flag: MutableState<*>,
    private val kind: Int,
) {
    /**
     * Maps the folder-browser state onto the shared fields and fixes kind at 2. The view model
     * becomes owner, files becomes name, pathSegments becomes path, isLoading becomes label and
     * canGoBack becomes flag.
     */
    constructor(
        viewModel: IntegrationViewModel,
        node: AppColors,
        files: MutableState<*>,
        pathSegments: MutableState<*>,
        canGoBack: MutableState<*>,
        isLoading: MutableState<*>,
    ) : this(node, viewModel, files, pathSegments, isLoading, canGoBack, 2)

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val colors = node
                // In kind 0 the four Any fields must be Strings, and flag must hold a
                // UsageResponse or null. Here owner is the displayed name and name is the email
                // handle.
                val greetingName = owner as String
                val email = name as String
                val storageText = path as String
                val statusText = label as String
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The shadow comes before clip in the chain, so it is drawn around the 80dp
                    // circle instead of being clipped away. It is tinted with primary at 25% alpha
                    // to match the gradient.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .shadow(12.dp, CircleShape, spotColor = colors.primary.copy(alpha = 0.25f))
                            .clip(CircleShape)
                            .background(Brush.linearGradient(listOf(colors.primary, colors.secondary))),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = statusText,
                            color = Color.White,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = greetingName,
                        color = colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The handle gets a leading @ and a monospace font, so "dev" shows as "@dev".
                    Text(text = "@$email", color = colors.primary, fontSize = 13.sp, fontFamily = FontFamily.Monospace)
                    Spacer(modifier = Modifier.height(12.dp))
                    PlanBadge(storageText)
                    // The stats row appears only when usage data is loaded. Because flag.value is
                    // read during composition, setting it later recomposes this screen and adds
                    // the row.
                    if (flag.value as UsageResponse? != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            StatItem("Nodes", (flag.value as UsageResponse).nodeCount.toString())
                            StatItem("Files", (flag.value as UsageResponse).fileCount.toString())
                            val monthlyTransferBytes = (flag.value as UsageResponse).monthlyTransferBytes
                            StatItem(
                                "Transfer",
                                when {
                                    // The units are tested from largest to smallest, so the first
                                    // match picks the unit, in 1024-based steps. For example,
                                    // 1572864 bytes fails the GB test, passes the MB test and
                                    // shows "1.5 MB", while 512 shows "512 B".
                                    monthlyTransferBytes >= 1073741824L -> "%.1f GB".format(monthlyTransferBytes / 1.073741824E9)
                                    monthlyTransferBytes >= 1048576L -> "%.1f MB".format(monthlyTransferBytes / 1048576.0)
                                    monthlyTransferBytes >= 1024L -> "%.1f KB".format(monthlyTransferBytes / 1024.0)
                                    else -> "$monthlyTransferBytes B"
                                }
                            )
                        }
                    }
                }
            }
            1 -> {
                SectionCard(Modifier.fillMaxWidth()) {
                    // Kind 1 rebuilds a kind-0 screen with the same fields on each composition, so
                    // the carded header and the bare header always match.
                    StorageScreen(
                        node,
                        owner,
                        name,
                        path,
                        label,
                        flag,
                        0,
                    )(this)
                }
            }
            else -> {
                val viewModel = owner as IntegrationViewModel
                val files = name as State<*>
                val pathSegments = path as State<*>
                val isLoading = label as State<*>
                // Kind 2 needs scope to be PaddingValues and applies it to the whole column. In
                // this kind, flag holds a Boolean rather than usage data.
                Column(modifier = Modifier.fillMaxSize().padding(scope as PaddingValues)) {
                    // The path segments and the canGoBack flag go to IntegrationsScreen, and its
                    // callback value is passed straight to viewModel.navigateTo.
                    IntegrationsScreen(pathSegments.value as List<*>, flag.value as Boolean) { viewModel.navigateTo(it) }
                    HorizontalDivider(thickness = 0.5.dp, color = node.divider)
                    // Placeholders show only while loading with no files yet, so a reload that
                    // already has files keeps the current list on screen.
                    if (isLoading.value as Boolean && (files.value as List<*>).isEmpty()) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            loadingPlaceholders()
                        }
                    } else if ((files.value as List<*>).isEmpty()) {
                        // An empty list that is not loading gets a centered folder icon and a
                        // message that fill the remaining space.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    Icons.Outlined.FolderOpen,
                                    contentDescription = null,
                                    modifier = Modifier.size(48.dp),
                                    tint = node.iconMuted
                                )
                                Text(
                                    text = "This folder is empty",
                                    color = node.textMuted,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    } else {
                        // The 80dp bottom content padding lets the last rows scroll past that much
                        // extra space. fileItems receives the view model along with the list.
                        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 80.dp)) {
                            fileItems(files.value as List<*>, viewModel)
                        }
                    }
                }
            }
        }
    }
}
