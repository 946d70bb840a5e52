package backpress

import androidx.activity.BackEventCompat

// mode 0 picks the last enabled callback; any other mode only looks it up while none is set
class BackStateUpdater(val dispatcher: OnBackPressedDispatcher, val mode: Int) :
  Function1<BackEventCompat, Unit> {
    override fun invoke(backEvent: BackEventCompat) {
      when (mode) {
        0 -> dispatcher.enabledCallback =
          dispatcher.callbacks.lastOrNull { it.enabled }
        else -> if (dispatcher.enabledCallback == null) {
          dispatcher.callbacks.lastOrNull { it.enabled }
        }
      }
    }
}
