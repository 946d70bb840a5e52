package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.InsertDriveFile

/** The icons of the chat's file cards and folder picker. */
fun fileIcon() = Icons.Filled.InsertDriveFile
fun folderIcon() = Icons.Filled.Folder
fun chevronRightIcon() = Icons.Filled.ChevronRight
