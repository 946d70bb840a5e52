package sorting

import com.bravolix.clientapp.data.model.FileResponse

/**
 * The files list orders, by kind: 7 name, 8 date, 9 size ascending; 10 name, 11 date, 12 size
 * descending. Names compare lowercased; dates are the ISO-8601 created_at strings.
 */
class FileComparator(private val kind: Int) : Comparator<FileResponse> {
    override fun compare(a: FileResponse, b: FileResponse): Int = when (kind) {
        7 -> compareValues(a.filename?.lowercase(), b.filename?.lowercase())
        8 -> compareValues(a.createdAt, b.createdAt)
        9 -> compareValues(a.sizeBytes, b.sizeBytes)
        10 -> compareValues(b.filename?.lowercase(), a.filename?.lowercase())
        11 -> compareValues(b.createdAt, a.createdAt)
        else -> compareValues(b.sizeBytes, a.sizeBytes)
    }
}
