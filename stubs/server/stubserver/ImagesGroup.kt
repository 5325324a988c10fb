// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import java.io.File
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The pictures the content services name (https://mobile.service.example/images/...): every one is
 * the same small PNG from data/images/picture.png.
 */
object ImagesGroup : ServiceGroup("mobile.service.example", "images/") {
    override fun answer(call: Call): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "image/png")
        .setBody(Buffer().write(File(StandInServer.dir, "data/images/picture.png").readBytes()))
}
