package fileread

/** Receives a text file line by line. */
interface LineCallback {
    fun onLine(line: String)
}
