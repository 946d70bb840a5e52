package app.ui

/**
 * Two instances are equal only when both accountId and provider match.
 */
data class IntegrationBrowser(val accountId: Int, val provider: String) : BaseAction()
