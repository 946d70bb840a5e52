package app.ui

/** A destination of the main screen's back stack (Screen in the Kotlin files). */
abstract class BaseAction
