package app.dashboard

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.SystemUpdateAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.devices.formatStorageSize
import app.devices.showLabeledRow
import app.session.SessionStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nodes.BravolixTheme.LocalColors as LocalAppColors

/**
 * The home tab: the update pill, the account, the nodes and files summary and the shortcuts. The
 * callbacks open, in order: the nodes tab, the files tab, account settings, usage, integrations.
 */
@Composable
fun DashboardContent(
    viewModel: DashboardViewModel,
    themeStore: SessionStore,
    onOpenFiles: () -> Unit,
    onOpenNodes: () -> Unit,
    onOpenUsage: () -> Unit,
    onOpenIntegrations: () -> Unit,
    onOpenAccount: () -> Unit
) {
    val colors = LocalAppColors.current
    val devices = viewModel.devicesFlow.collectAsState()
    val files = viewModel.filesFlow.collectAsState()
    val checking = viewModel.checkingFlow.collectAsState()
    val updateAvailable = viewModel.updateAvailable.collectAsState()
    val busy = viewModel.busyFlow.collectAsState()
    val username = themeStore.prefs.getString("username", null) ?: ""
    LazyColumn(
        Modifier.fillMaxSize().background(colors.background),
        contentPadding = PaddingValues(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The first load shows the five sections as placeholders.
        if (checking.value) {
            item(content = firstSection)
            item(content = secondSection)
            item(content = thirdSection)
            item(content = fourthSection)
            item(content = fifthSection)
            return@LazyColumn
        }
        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Dashboard", Modifier.weight(1f), color = colors.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold)
                if (updateAvailable.value) {
                    // ClickAction kind 1 as Kotlin: one download at a time, into Downloads, then ApkDownloadWatcher installs it.
                    Surface(onClick = {
                        if (!busy.value && !viewModel.busyState.value) {
                            viewModel.busyState.value = true
                            val updateFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vendor-android-update.apk")
                            if (updateFile.exists()) updateFile.delete()
                            val request = DownloadManager.Request(Uri.parse(DashboardViewModel.UPDATE_BASE_URL + "vendor-android-app.apk"))
                                .setTitle("Vendor Update").setDescription("Downloading update…")
                                .setMimeType("application/vnd.android.package-archive").setNotificationVisibility(0)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "vendor-android-update.apk")
                            val downloadManager = viewModel.application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val id = downloadManager.enqueue(request)
                            viewModel.viewModelScope.launch(Dispatchers.IO, block = ApkDownloadWatcher(downloadManager, id, viewModel, viewModel.application, updateFile))
                        }
                    }, shape = CircleShape, color = colors.accent.copy(alpha = 0.15f), contentColor = colors.accent) {
                        // UpdateScreenContent kind 0 as Kotlin.
                        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            if (busy.value) {
                                CircularProgressIndicator(Modifier.size(14.dp), colors.accent, 2.dp)
                                Spacer(Modifier.width(6.dp))
                                Text("Downloading…", fontSize = 12.sp)
                            } else {
                                Icon(Icons.Filled.SystemUpdateAlt, null, Modifier.size(14.dp))
                                Spacer(Modifier.width(4.dp))
                                Text("Update available", fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }
        item {
            Box(Modifier.padding(horizontal = 20.dp)) {
                accountCard(Icons.Filled.ManageAccounts, "@$username", Color(0xFF374151), Color(0xFF64748B), Color(0xFF1F2937).copy(alpha = 0.5f), onOpenAccount)
            }
        }
        item {
            val online = devices.value.count { it.isOnline && !it.isUnenrolled }
            val fileGb = files.value.sumOf { it.sizeBytes }.toDouble() / (1024.0 * 1024.0 * 1024.0)
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                showLabeledRow("NODES", "${devices.value.count { !it.isUnenrolled }}", "$online online", Modifier.weight(1f).clickable(onClick = onOpenNodes))
                showLabeledRow("FILES", "${files.value.size}", formatStorageSize(fileGb), Modifier.weight(1f).clickable(onClick = onOpenFiles))
            }
        }
        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                actionTile(Icons.Filled.DataUsage, "View Usage", "Monitor quota & billing", "Check usage", Color(0xFFB45309), Color(0xFFF59E0B),
                    Color(0xFF92400E).copy(alpha = 0.4f), Modifier.weight(1f).height(150.dp), onOpenUsage)
                actionTile(Icons.Filled.Cloud, "Integrations", "Google Drive & OneDrive", "Connect accounts", Color(0xFF0369A1), Color(0xFF0EA5E9),
                    Color(0xFF025985).copy(alpha = 0.4f), Modifier.weight(1f).height(150.dp), onOpenIntegrations)
            }
        }
        item { ActionFooter() }
    }
}

/** Room under the last card for the bottom navigation. */
@Composable
fun ActionFooter() {
    Spacer(Modifier.height(72.dp))
}

@Composable
private fun SectionPlaceholder(height: Int) {
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp).height(height.dp).clip(RoundedCornerShape(16.dp))
            .background(LocalAppColors.current.surface)
    )
}

@JvmField val firstSection: @Composable LazyItemScope.() -> Unit = { SectionPlaceholder(40) }
@JvmField val secondSection: @Composable LazyItemScope.() -> Unit = { SectionPlaceholder(64) }
@JvmField val thirdSection: @Composable LazyItemScope.() -> Unit = { SectionPlaceholder(88) }
@JvmField val fourthSection: @Composable LazyItemScope.() -> Unit = { SectionPlaceholder(150) }
@JvmField val fifthSection: @Composable LazyItemScope.() -> Unit = { SectionPlaceholder(72) }
