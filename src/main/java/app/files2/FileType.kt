package app.files2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** A file's category (classifyFileType), with its chip label and icon. */
enum class FileType(val label: String, val icon: ImageVector) {
    PHOTOS("Photo", Icons.Filled.Image),
    VIDEOS("Video", Icons.Filled.Videocam),
    DOCUMENTS("Document", Icons.Filled.Description),
    OTHERS("Other", Icons.Filled.InsertDriveFile),
}
