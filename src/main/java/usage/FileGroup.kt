package usage

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.bravolix.clientapp.data.model.FileResponse

/** One row of the file type breakdown (FileGroup.java is its compiled form). */
data class FileGroup(val label: String, val icon: ImageVector, val color: Color, val list: ArrayList<FileResponse>)
