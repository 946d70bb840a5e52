/*
 * Packages a dispatcher operation as a Function0, so it can be stored and invoked later as a plain
 * callback.
 */
package backpress

// mode 1 clears the enabled callback; other modes refresh it
class BackCallbackAction(
  val dispatcher: OnBackPressedDispatcher,
  val mode: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> dispatcher.updateEnabledCallback()
      1 -> {
        if (dispatcher.enabledCallback == null) {
          dispatcher.callbacks.lastOrNull { it.enabled }
        }
        // Cleared in every case, whether or not a lookup ran just before.
        dispatcher.enabledCallback = null
      }
      else -> dispatcher.updateEnabledCallback()
    }
  }
}
