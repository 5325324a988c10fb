/*
 * Three websocket tests. The first subscribes through the AdditionalInformationWebSocketDataSource
 * from Koin and expects an acknowledgement, then two FuturesCalculationTarget rows with rising
 * serial numbers, then a CLOSED state after reset. The second drives an
 * AdditionalInformationWebSocketProviderImpl by hand: the server acknowledgements (onSubscribed,
 * onUnsubscribed) are called directly, so the ordering of subscribe and unsubscribe is tested
 * without a socket. The third connects a bare WebSocketDataSourceImpl and expects a one-byte
 * binary answer after needSendPing. setUp calls StandIn.reset() and starts Koin before each test,
 * and tearDown stops Koin.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderListener
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.backend2.base.model.setting.Setting
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StandIn

/** Realtime subscription over the websocket, built through the app's additional-information Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtimeSubscriptionTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.reset()
        startMarketDataKoin(context)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Counts down once on onSubscribed and queues every row in arrival order so the test can poll
     * with a timeout. Errors and failed subscribes are ignored, so they show up only as timeouts.
     */
    private class Listener : AdditionalInformationWebSocketListener {
        val subscribed = CountDownLatch(1)
        val information = LinkedBlockingQueue<AdditionalInformation>()
        override fun onInformation(information: AdditionalInformation) { this.information.add(information) }
        override fun onError(throwable: Throwable) {}
        override fun onSubscribed() = subscribed.countDown()
        override fun onSubscribeFailed() {}
    }

    @Test
    fun subscribeReceivesMovingRowsThenUnsubscribes() {
        val dataSource = org.koin.core.context.GlobalContext.get().get<AdditionalInformationWebSocketDataSource>()
        val listener = Listener()
        val keyNamePath = listOf("Commodity", "CommKey")
        // The subscription is identified by type, provider type, key path and value. The same four
        // arguments must be given to getState and unsubscribe.
        dataSource.subscribe(listener, FuturesCalculationTarget::class, ProviderType.I_REALTIME_PROVIDER, keyNamePath, "TXF1")

        // await returns false after 30 s, which fails the assertion.
        assertTrue(listener.subscribed.await(30, TimeUnit.SECONDS))
        assertEquals(WebSocketState.CONNECTED, dataSource.webSocketState.value)
        assertTrue(dataSource.getState(FuturesCalculationTarget::class, ProviderType.I_REALTIME_PROVIDER, keyNamePath, "TXF1")
            is AdditionalInformationSubscribeState.Subscribed)
        // poll returns null on timeout, and casting null to the non-null type throws, failing the
        // test.
        val first = listener.information.poll(5, TimeUnit.SECONDS) as FuturesCalculationTarget
        val second = listener.information.poll(5, TimeUnit.SECONDS) as FuturesCalculationTarget
        assertEquals("TXF1", first.commKey)
        // A later row must carry a larger serialNumber, so the data is moving and not repeated.
        assertTrue(second.serialNumber > first.serialNumber)

        dataSource.unsubscribe(listener, FuturesCalculationTarget::class, ProviderType.I_REALTIME_PROVIDER, keyNamePath, "TXF1")
        dataSource.reset()
        // The state must already be CLOSED when reset() returns.
        assertEquals(WebSocketState.CLOSED, dataSource.webSocketState.value)
    }

    @Test
    fun subscribeDuringUnsubscribeSubscribesOnceAfterIt() {
        val config = org.koin.core.context.GlobalContext.get().get<AdditionalInformationConfigHelper>()
            .getConfig(FuturesCalculationTarget::class)
        val subscribes = AtomicInteger()
        val unsubscribing = CountDownLatch(1)
        // The listener counts subscribe requests and releases the latch on the first unsubscribe
        // request.
        val provider = AdditionalInformationWebSocketProviderImpl(object : AdditionalInformationWebSocketProviderListener {
            override fun onSubscribe(typeName: String, providerType: ProviderType, keyNamePath: List<String>,
                                     columnNames: List<String>, value: String) { subscribes.incrementAndGet() }
            override fun onUnsubscribe(providerId: Long) = unsubscribing.countDown()
        }, config, ProviderType.I_REALTIME_PROVIDER, listOf("Commodity", "CommKey"), "TXF1")
        // First cycle: subscribe, acknowledgement with provider id 1, then unsubscribe(true).
        provider.subscribe()
        provider.onSubscribed(1L)
        provider.unsubscribe(true)
        assertTrue(unsubscribing.await(5, TimeUnit.SECONDS))

        // This subscribe is made before onUnsubscribed acknowledges the pending unsubscribe.
        provider.subscribe()
        provider.onUnsubscribed()
        provider.onSubscribed(2L)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s until the provider reaches Subscribed.
        while (provider.state !is AdditionalInformationSubscribeState.Subscribed && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // 2 = one request from the first cycle + exactly one from the second. A third would mean
        // the request was sent both during and after the unsubscribe.
        assertEquals(2, subscribes.get())
        // Releases the provider so nothing keeps running after the test.
        provider.release()
    }

    @Test
    fun keepAlivePingIsAnsweredByPong() {
        val bytes = LinkedBlockingQueue<ByteArray>()
        // Built directly, not from Koin, with a default Setting and OkHttpClient as the socket
        // factory.
        val socket = WebSocketDataSourceImpl(
            request = Request.Builder().url("wss://www.service.example:8097").build(),
            setting = Setting(),
            webSocketFactory = OkHttpClient(),
            dataWebSocketListener = object : WebSocketListener {
                override fun onClosed() {}
                override fun onFailed(exception: WebSocketException) {}
                override fun onMessage(message: String) {}
                override fun onMessage(byteArray: ByteArray) { bytes.add(byteArray) }
                override fun onReOpen() {}
            }
        )
        socket.connect()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls the state every 20 ms, for at most 30 s, before pinging.
        while (socket.stateFlow.value != WebSocketState.CONNECTED && System.currentTimeMillis() < deadline) Thread.sleep(20)
        socket.needSendPing()
        // A null poll fails on !!, and single() fails unless the reply is exactly one byte, 0x0A.
        assertEquals(0x0A.toByte(), bytes.poll(5, TimeUnit.SECONDS)!!.single())
        socket.disconnect()
    }
}
