package com.google.android.exoplayer2.source.hls

import android.app.Application
import com.google.android.exoplayer2.upstream.DefaultDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModifyHlsMediaSourceTest {

    /**
     * The HLS fork's rules: the AES key line fetches the handed-in key and IV, and a live playlist
     * starts the given number of target durations behind its edge (a finished one does not).
     */
    @Test
    fun playlistTakesTheKeyAndTheLiveOffset() {
        val factory = ModifyHlsMediaSource.Factory(
            DefaultDataSource.Factory(RuntimeEnvironment.getApplication()), byteArrayOf(0x3A, 0x01), "00ff", 2
        )
        val live = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-KEY:METHOD=AES-128,URI=\"https://cdn/key\",IV=0x1234\n#EXTINF:6.0,\na.ts"
        assertEquals(
            "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-START:TIME-OFFSET=-12\n" +
                "#EXT-X-KEY:METHOD=AES-128,URI=\"jalderio://3A01\",IV=0x00ff\n#EXTINF:6.0,\na.ts\n",
            factory.rewrite(live)
        )
        assertEquals("#EXT-X-TARGETDURATION:6\n#EXT-X-ENDLIST\n", factory.rewrite("#EXT-X-TARGETDURATION:6\n#EXT-X-ENDLIST"))
    }
}
