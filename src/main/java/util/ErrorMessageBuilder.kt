package util

/**
 * Builds file names for the image helpers.
 */
object ErrorMessageBuilder {
    /** The name with the extension added, e.g. "photo" and ".jpg" give "photo.jpg". */
    fun withExtension(name: String, extension: String): String = name + extension
}
