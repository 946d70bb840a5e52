package app.ui

/**
 * Data class equality compares both planName and billingPeriod, so matching values are equal.
 */
data class BillingSuccess(val planName: String, val billingPeriod: String) : BaseAction()
