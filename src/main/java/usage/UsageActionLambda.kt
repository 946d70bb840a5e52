package usage

import androidx.compose.runtime.MutableState

/**
 * The usage screen's two button actions: kind 0 is the cancel dialog's confirm (CancelSubscriptionAction),
 * any other kind the retry after a failed load, which clears the shown error and loads again.
 */
class UsageActionLambda(
    private val viewModel: UsageViewModel,
    private val first: MutableState<*>,
    private val second: MutableState<Boolean>?,
    private val kind: Int,
) : () -> Unit {
    constructor(viewModel: UsageViewModel, error: MutableState<*>, kind: Int) : this(viewModel, error, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> CancelSubscriptionAction(viewModel, first as MutableState<Boolean>, second!!).invoke()
            else -> {
                (first as MutableState<Any?>).value = null
                viewModel.load()
            }
        }
    }
}
