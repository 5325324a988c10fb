package util

/**
 * Builds file names for the image helpers.
 */
object FileNameBuilder {
    /** The name with the extension added, e.g. "photo" and ".jpg" give "photo.jpg". */
    fun withExtension(name: String, extension: String): String = name + extension
}
