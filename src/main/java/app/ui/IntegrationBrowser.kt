/*
 * Pairs an account id with a provider string as a BaseAction value.
 */
package app.ui

data class IntegrationBrowser(@JvmField val accountId: Int, @JvmField val provider: String) : BaseAction()
