package backpress

/** What a [BackCallback] holds to undo its registration. */
interface Cancellable {
  fun cancel()
}
