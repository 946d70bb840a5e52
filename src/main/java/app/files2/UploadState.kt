package app.files2

// ── Data models ─────────────────────────────────────────────────────────────

/** Upload progress state. */
data class UploadState(
    val filename: String = "",
    val chunkIndex: Int = 0,
    val totalChunks: Int = 0,
    val progress: Float = 0f,
    val status: String = "",
    val active: Boolean = false,
    val error: String? = null,
    val queueIndex: Int = 0,
    val queueTotal: Int = 0
)
