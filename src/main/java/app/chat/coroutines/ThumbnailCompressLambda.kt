/*
 * Compresses the image at the given Uri and passes the compressed file, with a time-stamped
 * prefix, to the helper. It returns the helper's result, or null when no compressed file is
 * produced.
 */
package app.chat.coroutines

import android.net.Uri
import app.format.StringFormatter
import com.privovio.community.model.livestream.detail.chat.PhotoUploadHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class ThumbnailCompressLambda(
    private val helper: PhotoUploadHelper,
    private val imageUri: Uri
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The prefix includes the current time in milliseconds, so calls made in different
        // milliseconds get different prefixes.
        val thumbnailPrefix = StringFormatter.format(
            "tempThumbnail_",
            System.currentTimeMillis()
        )
        val compressImageFile: File? = helper.imageHelper.getCompressImageFile(helper.context, imageUri)
        return if (compressImageFile != null) {
            helper.dealRawImageFile(compressImageFile, thumbnailPrefix)
        } else {
            null
        }
    }
}
