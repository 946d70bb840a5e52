/*
 * Wraps a single FileResponse so it can be passed as a BaseAction value.
 */
package app.ui

import com.bravolix.clientapp.data.model.FileResponse

data class FilePreview(@JvmField val file: FileResponse) : BaseAction()
