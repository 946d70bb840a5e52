package app.defaults

import navigation.AppScreen

/** The root's first screen state, before the stored session has been read. */
object ThemeDefaults : AppScreen()
