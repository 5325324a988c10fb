/*
 * Checks that a futures calculation repository, built by its Koin definition on the market-data
 * graph, sends realtime calculations for the subscribed commodity key and stops sending them once
 * the subscriber is removed. The test resets StandIn, starts the graph and builds the repository.
 * It then records each onRealtimeCalculation in a blocking queue, which the test thread polls with
 * timeouts. tearDown stops the global Koin so that the next test can start its own graph.
 */
package com.privovio.android_linenrufuture.repositories

import android.app.Application
import com.privovio.android_linenrufuture.di.FuturesCalculationRepositoryDefinition
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.privovio.data_additionalinformation.startMarketDataKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandIn

/** Realtime futures calculation through the repository as FuturesCalculationRepositoryDefinition builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuturesCalculationRepositoryTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin is global: a graph left started here would make the next startMarketDataKoin fail.
        stopKoin()
    }

    @Test
    @OptIn(KoinInternalApi::class)
    fun subscribedFuturesGetRealtimeValuesUntilUnsubscribed() {
        // Reset before the graph that talks to StandIn is built, so no earlier test's state
        // remains.
        StandIn.reset()
        val koin = startMarketDataKoin(context)
        // Calls the definition's factory with the root scope and empty parameters, giving the
        // repository as injection would build it; reaching scopeRegistry needs the KoinInternalApi
        // opt-in.
        val repository = FuturesCalculationRepositoryDefinition(koin.scopeRegistry.rootScope, parametersOf())
        // A thread-safe queue, since the callbacks need not come on the test thread.
        val realtime = LinkedBlockingQueue<FuturesCalculationTarget>()
        // Only realtime calculations are recorded; subscribeCommKy selects the commodity the
        // repository sends.
        val subscriber = object : CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity> {
            override fun onRealtimeCalculation(aCalculation: FuturesCalculationTarget) { realtime.add(aCalculation) }
            override fun onInformedCalculation(aRealtimeCalculationList: List<FuturesCalculationTarget>) {}
            override fun onInformedCommodity(aCommodityInfo: FuturesCommodity) {}
            override fun onException(exception: AdditionalInformationException) {}
            override val subscribeCommKy = "TXF1"
        }

        repository.subscribeFuture(subscriber)
        // The first value may wait up to 15 seconds for the feed to start, later ones 5; a timeout
        // returns null, and !! then fails the test.
        val first = realtime.poll(15, TimeUnit.SECONDS)!!
        val second = realtime.poll(5, TimeUnit.SECONDS)!!
        assertEquals("TXF1", first.commKey)
        // A strictly larger serial number shows that the second value is a new update and not the
        // first one sent again.
        assertTrue(second.serialNumber > first.serialNumber)

        repository.unSubscribe(subscriber)
        // The pause lets deliveries already under way land before clear; anything arriving in the
        // next second came after unsubscribe and fails assertNull.
        Thread.sleep(1_000)
        realtime.clear()
        assertNull(realtime.poll(1, TimeUnit.SECONDS))
    }
}
