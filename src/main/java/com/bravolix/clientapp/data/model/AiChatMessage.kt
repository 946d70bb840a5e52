/*
 * Holds one chat message, which may carry file cards and an upload wizard event.
 */
package com.bravolix.clientapp.data.model

data class AiChatMessage(
    val id: String?,
    val role: String?,
    val content: String?,
    val visible: Boolean,
    val fileCards: List<AiFileCardDto>? = null,
    val uploadWizardEvent: UploadWizardEvent? = null,
    val createdAt: String?,
)
