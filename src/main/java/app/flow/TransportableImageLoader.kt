package app.flow

import android.content.Context
import com.privovio.android_linenrufuture.utils.getTransportableImage
import com.privovio.android_linenrufuture.utils.isImageTransportable
import java.io.File

class TransportableImageLoader(private val image: File?, private val context: Context) {
    /**
     * Loads an image file making sure it is usable for transport.
     *
     * @return a transportable image file, the original image, or null when there is no image.
     */
    fun load(): File? {
        // Converts only images that are not already transportable. A null conversion result falls
        // back to the original file.
        return image?.takeUnless {
            it.isImageTransportable()
        }?.let { getTransportableImage(context, it) } ?: image
    }
}
