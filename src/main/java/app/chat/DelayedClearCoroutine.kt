/*
 * Waits three seconds, then clears the controller's selected message id, unless the landmark value
 * is already null.
 */
package app.chat

import kotlinx.coroutines.delay
import s0.v0_2

suspend fun delayedClear(controller: ChatViewModel, landmark: v0_2, kind: Int) {
    if (kind == 0) {
        val starterList = starterPrompts
    }
    if (landmark.value == null) {
        return
    }
    delay(3000L)
    controller.selectedMessageId.g(null)
}
