/*
 * Holds a plan name and billing period as one BaseAction value.
 */
package app.ui

data class BillingSuccess(@JvmField val planName: String, @JvmField val billingPeriod: String) : BaseAction()
