package navigation

/** What the app root shows: before the session is read, signed out, or signed in. */
abstract class AppScreen
