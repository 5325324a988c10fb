/*
 * Holds two values in first and second and, depending on the interface it is called through,
 * checks whether an event store has events for a transport context, configures a tab, or replays
 * one analytics event to a listener. apply and execute ignore variant and rely only on the
 * constructor having stored the matching types. invoke branches on variant, so the constructors
 * that set 3 to 7 pick which AnalyticsListener callback fires. Variant 0 pairs with
 * onConfigureTab, 1 with execute and 2 with apply.
 */
package app.listeners

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import persistence.CursorHasRowFunction

// The variant set by each constructor selects the listener event to dispatch.
class EventRunnable : TabLayoutMediator.TabConfigurationStrategy, SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.b_2<Any?, Any?>, ListenerSet.Event<AnalyticsListener> {
    val variant: Int
    val first: Any
    val second: Any

    /**
     * Returns false when store.b yields null for the context. Otherwise the id goes in as a string
     * selection argument, so 42 becomes "42", and the LIMIT 1 query is reduced to the Boolean that
     * CursorHasRowFunction returns for the cursor.
     */
    override fun apply(input: Any?): Any? {
        val store = first as SQLiteEventStore
        val transportContext = second as TransportContext
        val database = input as SQLiteDatabase
        val contextId: Long? = store.b(database, transportContext)
        return if (contextId == null) false
        else SQLiteEventStore.e(
            store.a().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())),
            CursorHasRowFunction.INSTANCE
        ) as Boolean
    }

    /**
     * Answers only with what uploader.c reports for this transport context; variant is not
     * consulted.
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        val transportContext = second as TransportContext
        return uploader.c.hasPendingEventsFor(transportContext)
    }

    override fun invoke(listener: AnalyticsListener) {
        when (variant) {
            3 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val error = second as PlaybackException
                listener.onPlayerError(eventTime, error)
            }
            // This variant's constructor stores the metadata list in first and the event time in
            // second, the reverse of the other analytics variants, and these casts follow that
            // order.
            4 -> {
                val eventTime = second as AnalyticsListener.EventTime
                @Suppress("UNCHECKED_CAST")
                val metadataList = first as List<Metadata>
                listener.onStaticMetadataChanged(eventTime, metadataList)
            }
            5 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val counters = second as DecoderCounters
                // Both callbacks receive the same counters. onAudioEnabled is dispatched before
                // the decoder-enabled event, which carries the literal track type 1.
                listener.onAudioEnabled(eventTime, counters)
                listener.onDecoderEnabled(eventTime, 1, counters)
            }
            6 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val parameters = second as PlaybackParameters
                listener.onPlaybackParametersChanged(eventTime, parameters)
            }
            else -> {
                // Variant 7 lands here, as does any variant without its own branch.
                val eventTime = first as AnalyticsListener.EventTime
                val commands = second as Player.Commands
                listener.onAvailableCommandsChanged(eventTime, commands)
            }
        }
    }

    /**
     * position indexes both lists, so tab 1 takes nameList[1] as its text and pageTypeList[1] as
     * its tag; a shorter list throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val nameList = first as List<*>
        val pageTypeList = second as List<*>
        tab.text = nameList[position] as CharSequence?
        tab.tag = pageTypeList[position]
    }

    constructor(uploader: Uploader, transportContext: TransportContext) {
        variant = 1
        first = uploader
        second = transportContext
    }

    constructor(store: SQLiteEventStore, transportContext: TransportContext) {
        variant = 2
        first = store
        second = transportContext
    }

    constructor(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        variant = 3
        first = eventTime
        second = error
    }

    constructor(eventTime: AnalyticsListener.EventTime, parameters: PlaybackParameters) {
        variant = 6
        first = eventTime
        second = parameters
    }

    constructor(eventTime: AnalyticsListener.EventTime, commands: Player.Commands) {
        variant = 7
        first = eventTime
        second = commands
    }

    constructor(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        variant = 5
        first = eventTime
        second = counters
    }

    constructor(eventTime: AnalyticsListener.EventTime, metadataList: List<*>) {
        variant = 4
        second = eventTime
        first = metadataList
    }

    constructor(nameList: List<*>, pageTypeList: List<*>) {
        variant = 0
        first = nameList
        second = pageTypeList
    }
}
