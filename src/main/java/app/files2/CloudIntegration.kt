package app.files2

import com.bravolix.clientapp.data.model.IntegrationFileItem

/** Remote item from a cloud integration. */
data class CloudIntegration(
    val item: IntegrationFileItem,
    val accountId: Int,
    val provider: String
) : FileEvent()
