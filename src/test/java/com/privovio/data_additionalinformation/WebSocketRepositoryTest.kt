/*
 * Tests WebSocketRepositoryImpl over a real OkHttp socket, built with the default factory, a
 * request, a default Setting and an OkHttpClient. connect takes a listener that puts text frames
 * and binary frames into separate queues, which the test polls with timeouts. A subscribe message
 * is sent before the socket is open. The test then expects a "SubscribeChooseColumnsResult," line,
 * a CONNECTED state and a data line for the key. After that, a one-byte binary message must be
 * answered with the single byte 0x0A, and disconnect must leave the state CLOSED.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.repository.websokcet.WebSocketRepositoryImpl
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.websocket.WebSocketListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The generic websocket repository: messages sent before the socket opens are queued and delivered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSocketRepositoryTest {
    @Test
    fun queuedSubscribeIsAnsweredAndPingGetsPong() {
        val texts = LinkedBlockingQueue<String>()
        val bytes = LinkedBlockingQueue<ByteArray>()
        // The request URL is the only connection target. Setting() is left at its defaults.
        val repository = WebSocketRepositoryImpl(
            WebSocketDataSourceImpl.DEFAULT_FACTORY,
            Request.Builder().url("wss://www.service.example:8097").build(),
            Setting(),
            OkHttpClient()
        )
        repository.connect(object : WebSocketListener {
            override fun onClosed() {}
            override fun onFailed(exception: WebSocketException) {}
            override fun onMessage(message: String) { texts.add(message) }
            override fun onMessage(byteArray: ByteArray) { bytes.add(byteArray) }
            override fun onReOpen() {}
        })
        // Sent while connecting: queued and flushed once the socket is open.
        assertEquals(false, repository.send("""{"typeName":"IndexCommodity","providerType":"IRealtimeProvider","columnNames":["標的","參考價"],"keyNamePath":["CommKey"],"value":"TWA00"}"""))
        // This answer can only come from the message queued above, so it shows the queued send was
        // delivered. A null after 10 s fails on !!.
        assertTrue(texts.poll(10, TimeUnit.SECONDS)!!.startsWith("SubscribeChooseColumnsResult,"))
        // By the time an answer has arrived, the state must be CONNECTED.
        assertEquals(WebSocketState.CONNECTED, repository.stateFlow.value)
        // The next text line is comma-separated, and its field at index 1 must be the subscribed
        // key "TWA00".
        assertTrue(texts.poll(5, TimeUnit.SECONDS)!!.split(',')[1] == "TWA00")
        // Once the socket is open, send must return true.
        assertTrue(repository.send(byteArrayOf(0x09)))
        assertEquals(0x0A.toByte(), bytes.poll(5, TimeUnit.SECONDS)!!.single())
        repository.disconnect()
        // The state must already be CLOSED when disconnect returns.
        assertEquals(WebSocketState.CLOSED, repository.stateFlow.value)
    }
}
