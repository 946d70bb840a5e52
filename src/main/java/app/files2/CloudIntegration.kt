package app.files2

import com.bravolix.clientapp.data.model.IntegrationFileItem

/** Remote item from a cloud integration. */
data class CloudIntegration(
    @JvmField val item: IntegrationFileItem,
    @JvmField val accountId: Int,
    val provider: String
) : FileEvent()
