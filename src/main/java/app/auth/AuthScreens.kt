package app.auth

import navigation.AppScreen

/** A session is stored: the root shows the main screen. */
object Authenticated : AppScreen()

/** No session: the root shows the sign-in screen. */
object Unauthenticated : AppScreen()
