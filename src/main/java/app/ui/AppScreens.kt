package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.client.ApiClient
import app.dashboard.DashboardViewModel
import app.nodes.AccentColor
import app.nodes.BravolixShapes
import app.nodes.BravolixTheme.LocalColors
import app.session.SessionStore
import app.ui.screens.SupportViewModel
import coil.ImageLoader
import com.bravolix.clientapp.data.model.UserPreferencesDto
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import usage.UsageViewModel

/** The bottom-navigation tabs. */
private val navItems = listOf(
    NavItem(ScreenState.FIRST, Icons.Filled.Home, "Home"),
    NavItem(ScreenState.SECOND, Icons.Filled.Devices, "Nodes"),
    NavItem(ScreenState.THIRD, Icons.Filled.Folder, "Files"),
    NavItem(ScreenState.FOURTH, Icons.Filled.Person, "Account"),
    NavItem(ScreenState.FIFTH, Icons.Filled.BarChart, "Usage"),
)

/** One item per tab; the current tab is tinted with the accent. */
@Composable
fun BottomNavigation(current: BaseAction, showLabels: Boolean, onSelect: (BaseAction) -> Unit) {
    val colors = LocalColors.current
    Row(
        Modifier.fillMaxWidth().background(colors.card).navigationBarsPadding().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        for (item in navItems) {
            val tint = if (item.dest == current) colors.accent else colors.textMuted
            Column(
                Modifier.clip(BravolixShapes.cornerSmall).selectable(item.dest == current, role = Role.Tab) { onSelect(item.dest) }.padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(item.icon, if (showLabels) null else item.label, tint = tint)
                if (showLabels) Text(item.label, color = tint, fontSize = 11.sp)
            }
        }
    }
}

/** The avatar with the user's initial; tapping it opens the account menu. */
@Composable
fun ProfileMenu(initial: Char, onProfile: () -> Unit, onSessions: () -> Unit, onApprovals: () -> Unit, onSignOut: () -> Unit) {
    val colors = LocalColors.current
    val expanded = remember { mutableStateOf(false) }
    Box {
        Box(
            Modifier.size(34.dp).clip(CircleShape).background(colors.accent).clickable(onClickLabel = "Profile") { expanded.value = true },
            contentAlignment = Alignment.Center,
        ) {
            Text(initial.toString(), color = Color.White, fontWeight = FontWeight.Bold)
        }
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            for ((label, action) in listOf("Account" to onProfile, "Sessions" to onSessions, "Plan & usage" to onApprovals, "Sign out" to onSignOut)) {
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    expanded.value = false
                    action()
                })
            }
        }
    }
}

/** The top bar: the drawer button, the wordmark (back to Home) and the profile menu. */
@Composable
fun AppContent(
    darkMode: Boolean,
    isHome: Boolean,
    imageLoader: ImageLoader,
    onMenuClick: () -> Unit,
    onNavigate: (BaseAction) -> Unit,
    onProfile: () -> Unit,
    onSessions: () -> Unit,
    onApprovals: () -> Unit,
    onSignOut: () -> Unit,
) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val prefs = remember { SessionStore(context).prefs }
    val name = prefs.getString("first_name", null).orEmpty().ifBlank { prefs.getString("username", null).orEmpty() }
    Row(
        Modifier.fillMaxWidth().background(colors.bg).statusBarsPadding().padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onMenuClick) { Icon(Icons.Filled.Menu, "Menu", tint = colors.textPrimary) }
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data("file:///android_asset/logo/${if (darkMode) "BRAVOLIX-WORDMARK-WHITE.svg" else "BRAVOLIX-WORDMARK-BLACK.svg"}")
                .build(),
            contentDescription = "Home",
            imageLoader = imageLoader,
            modifier = Modifier.weight(1f).height(20.dp).clickable(enabled = !isHome) { onNavigate(ScreenState.FIRST) },
            alignment = Alignment.CenterStart,
        )
        ProfileMenu((name.firstOrNull() ?: '?').uppercaseChar(), onProfile, onSessions, onApprovals, onSignOut)
        Spacer(Modifier.size(8.dp))
    }
}

/**
 * The signed-in screen: top bar, the back stack's current screen, bottom navigation, and the side
 * drawer over them. onSignedOut runs once the session is gone.
 */
@Composable
fun MainScreen(store: SessionStore, darkMode: MutableState<Boolean>, accent: MutableState<AccentColor>, onSignedOut: () -> Unit) {
    val context = LocalContext.current
    val colors = LocalColors.current
    val scope = rememberCoroutineScope()
    val stack = remember { mutableStateListOf<BaseAction>(ScreenState.FIRST) }
    val drawerOpen = remember { mutableStateOf(false) }
    val drawerOffset = remember { mutableStateOf(0f) }
    val imageLoader = remember { ImageLoader(context) }
    val current = stack.last()
    val closeDrawer = {
        drawerOpen.value = false
        drawerOffset.value = 0f
    }
    BackHandler(enabled = drawerOpen.value) { closeDrawer() }
    val supportViewModel: SupportViewModel = viewModel()
    val supportScreen = supportViewModel.screen.collectAsState()
    // As ActionLambda kind 0: Support handles back itself, every other screen pops the stack.
    BackHandler(enabled = !drawerOpen.value && (stack.size > 1 || current == EmptyScreenStateD.INSTANCE)) {
        if (current == EmptyScreenStateD.INSTANCE) supportBack(supportViewModel, supportScreen, stack) else NavigateBackAction(stack).invoke()
    }
    val dashboardViewModel: DashboardViewModel = viewModel()
    val usageViewModel: UsageViewModel = viewModel()
    val navHost = remember {
        NavHostContent(dashboardViewModel, store, usageViewModel, onSignedOut, { a: Any? -> accent.value = a as AccentColor }, supportViewModel, stack)
    }
    val signOut = {
        scope.launch {
            try {
                ApiClient.getService().logout()
            } catch (e: Exception) {
                // Signed out locally all the same.
            }
            store.prefs.edit().remove(SessionStore.KEY_TOKEN).apply()
            ApiClient.cookieJar?.clear()
            onSignedOut()
        }
        Unit
    }
    Box(Modifier.fillMaxSize().background(colors.bg)) {
        Column(Modifier.fillMaxSize()) {
            AppContent(
                darkMode.value, current == ScreenState.FIRST, imageLoader, { drawerOpen.value = true }, { pushDestination(stack, it) },
                DispatchAction(stack, 7)::invoke, { pushDestination(stack, EmptyScreenStateC.INSTANCE) }, DispatchAction(stack, 5)::invoke, signOut,
            )
            AnimatedContent(current, Modifier.weight(1f), transitionSpec = { navTransition(this) }, label = "navHost") { dest ->
                navHost.invoke(this, dest, currentComposer, 0)
            }
            BottomNavigation(current, true) { pushDestination(stack, it) }
        }
        if (drawerOpen.value) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable { closeDrawer() })
            SettingsContent(
                colors, closeDrawer, drawerOffset,
                ResetAction(drawerOpen, stack, 1)::invoke, ResetAction(drawerOpen, stack, 0)::invoke, ResetAction(drawerOpen, stack, 2)::invoke,
                ResetAction(drawerOpen, stack, 3)::invoke,
                context, imageLoader, darkMode.value,
            ) {
                // As StateLambda kind 0, then the account keeps the choice for the next start.
                darkMode.value = it
                store.prefs.edit().putBoolean("android_dark_mode", it).apply()
                scope.launch {
                    try {
                        ApiClient.getService().updatePreferences(UserPreferencesDto(androidDarkMode = it))
                    } catch (e: Exception) {
                        // Kept locally; the next start takes the account's value again.
                    }
                }
            }
        }
    }
}

/** The profile menu's Sessions screen (destination EmptyScreenStateC). */
@Composable
fun ActiveSessionsHeader() {
    Box(Modifier.fillMaxSize())
}
