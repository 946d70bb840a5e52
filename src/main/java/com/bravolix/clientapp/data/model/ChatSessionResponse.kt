/*
 * Holds a chat session's messages, an optional greeting and a needsGreeting flag.
 */
package com.bravolix.clientapp.data.model

data class ChatSessionResponse(
    val messages: List<AiChatMessage>? = null,
    val greeting: String?,
    val needsGreeting: Boolean,
)
