// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The placeholder-image service the photo wall and the video thumbnails name
 * (https://via.placeholder.com/<width>[x<height>]): a grey PNG of the asked size.
 */
object PlaceholderImageGroup : ServiceGroup("via.placeholder.com", "") {
    override fun answer(call: Call): MockResponse? {
        val size = call.path.substringBefore('.').split('x').map { it.toIntOrNull() ?: return null }
        val image = BufferedImage(size[0], size.getOrElse(1) { size[0] }, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.GRAY; fillRect(0, 0, image.width, image.height); dispose() }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }
}
