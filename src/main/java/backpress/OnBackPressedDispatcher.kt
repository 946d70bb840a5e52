package backpress

/** Holds the back callbacks; [enabledCallback] is the last enabled one. */
class OnBackPressedDispatcher {
  val callbacks = ArrayDeque<BackCallback>()
  var enabledCallback: BackCallback? = null

  fun updateEnabledCallback() {
    enabledCallback = callbacks.lastOrNull { it.enabled }
  }
}
