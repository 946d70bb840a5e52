package app.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.api.client.ApiClient
import app.auth.Authenticated
import app.auth.Unauthenticated
import app.auth2.LoginStep
import app.defaults.ThemeDefaults
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionFlags
import app.session.SessionStore
import app.ui.MainScreen
import navigation.AppScreen

/** The activity's content: the app's root composable, which MainActivity sets with setContent. */
object AppContent {
    @JvmField
    val root: @Composable () -> Unit = { Root() }
}

/**
 * Reads the theme from prefs, brings it in line with the account, and shows sign-in or the main
 * screen depending on the stored session (ComposeScreenLambda kind 18).
 */
@Composable
private fun Root() {
    val context = LocalContext.current
    val store = remember { SessionStore(context) }
    val darkMode = remember { mutableStateOf(store.prefs.getBoolean("android_dark_mode", false)) }
    val accent = remember { mutableStateOf(AccentColor.fromName(store.prefs.getString("android_accent", "BLUE") ?: "BLUE")) }
    val screen = remember { mutableStateOf<AppScreen>(ThemeDefaults) }
    LaunchedEffect(store) { syncPrefs(store, darkMode, accent) }
    BravolixTheme.Theme(darkMode.value, accent.value) {
        LaunchedEffect(Unit) { watchSession(store, screen) }
        LaunchedEffect(Unit) { SessionFlags.load() }
        AnimatedContent(
            screen.value,
            transitionSpec = { fadeIn(tween(300)) togetherWith fadeOut(tween(200)) },
            label = "appScreen",
        ) { target ->
            AppScreenContent(store, screen, darkMode, accent, target)
        }
    }
}

/** Sets the app screen from the stored session (ClickAction kind 7). */
internal fun showSessionScreen(store: SessionStore, screen: MutableState<AppScreen>) {
    screen.value = if (store.currentSession() != null) Authenticated else Unauthenticated
}

/** The screen follows the stored session at start and goes to sign-in when the session expires. */
private suspend fun watchSession(store: SessionStore, screen: MutableState<AppScreen>) {
    showSessionScreen(store, screen)
    ApiClient.sessionExpired.collect { screen.value = Unauthenticated }
}

/** When signed in, takes dark mode and accent from the account (users/me) into state and prefs. */
private suspend fun syncPrefs(store: SessionStore, darkMode: MutableState<Boolean>, accent: MutableState<AccentColor>) {
    if (store.currentSession() == null) return
    try {
        val user = ApiClient.getService().getCurrentUser()
        val edit = store.prefs.edit()
        user.androidDarkMode?.let {
            darkMode.value = it
            edit.putBoolean("android_dark_mode", it)
        }
        user.androidAccent?.let {
            accent.value = AccentColor.fromName(it)
            edit.putString("android_accent", accent.value.name)
        }
        edit.apply()
    } catch (e: Exception) {
        // Offline or signed out: the local prefs stay as they are.
    }
}

@Composable
private fun AppScreenContent(
    store: SessionStore,
    screen: MutableState<AppScreen>,
    darkMode: MutableState<Boolean>,
    accent: MutableState<AccentColor>,
    target: AppScreen,
) {
    when (target) {
        Authenticated -> MainScreen(store, darkMode, accent) { showSessionScreen(store, screen) }
        // Signing in (any way) reads the session again; a finished password reset starts the
        // sign-in steps again at the form (LoginStep's step lives in remember).
        Unauthenticated -> {
            var round by remember { mutableStateOf(0) }
            key(round) { LoginStep(onForgotPassword = { round++ }, onSignUp = { showSessionScreen(store, screen) }) }
        }
        else -> Box(Modifier.fillMaxSize().background(BravolixTheme.LocalColors.current.bg))
    }
}
