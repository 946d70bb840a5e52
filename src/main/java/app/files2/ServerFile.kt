package app.files2

import com.bravolix.clientapp.data.model.FileResponse

/** File entry backed by a [FileResponse]. */
data class ServerFile(val file: FileResponse) : FileEvent() {
    /**
     * Replaces the data-class default so output shows this label, not the class name.
     */
    override fun toString(): String = "Bravolix(file=" + file + ")"
}
