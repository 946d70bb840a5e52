/*
 * Detaches a callback from its dispatcher on cancel, and clears it if it was the enabled one.
 */
package backpress

class BackCallbackCancellable(
  val dispatcher: OnBackPressedDispatcher,
  val callback: BackCallback,
) : Cancellable {

  override fun cancel() {
    dispatcher.callbacks.remove(callback)
    if (dispatcher.enabledCallback == callback) {
      dispatcher.enabledCallback = null
    }
    callback.callbacks.remove(this)
    // The hook is nulled right after it runs, so it fires only once.
    callback.cancelAction?.invoke()
    callback.cancelAction = null
  }
}
