package app.chat

/** The chat upload wizard's steps. */
enum class UploadStep { IDLE, FILE_SELECT, FOLDER_BROWSE, UPLOADING }
