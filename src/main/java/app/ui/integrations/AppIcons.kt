package app.ui.integrations

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The icons the integrations screens and the file preview draw. */
object AppIcons {
    fun ChevronRight() = Icons.Filled.ChevronRight
    fun Cloud() = Icons.Filled.Cloud
    fun CreateNewFolder() = Icons.Filled.CreateNewFolder
    fun Edit() = Icons.Filled.Edit
    fun Delete() = Icons.Filled.Delete
    fun Image() = Icons.Filled.Image
    fun previewErrorIcon() = Icons.Filled.BrokenImage
}

/** The compact height of the account and provider cards' buttons. */
fun Modifier.actionButton() = height(36.dp)
