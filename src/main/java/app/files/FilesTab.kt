package app.files

/** The files screen's two sources: the user's nodes and the connected cloud accounts. */
enum class FilesTab { NODES, INTEGRATIONS }
