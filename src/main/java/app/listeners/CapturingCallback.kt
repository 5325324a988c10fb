/*
 * Bundles ten callback roles into one object that keeps two captured values and a kind code. The
 * kind comes from whichever public constructor was used. Each constructor fixes kind, from 0 to 9,
 * and fixes the order of the two values. Each interface method then casts first and second to the
 * types its kind stores, so calling a method on an instance built for another kind fails with a
 * ClassCastException. onConfigureTab serves kinds 0 and 1, invoke(listener) serves kinds 3, 5, 6
 * and 7, and execute, invoke(listener, flags), then and onFailure read the layouts of kinds 2, 4,
 * 8 and 9 without checking kind.
 */
package app.listeners

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.privobex.android.sdk.media.s_2
import io.privobex.android.sdk.media.t_2
import io.privobex.android.sdk.media.`u_2$b`
import player.PlaybackStateHolder
import java.util.Date
import java.util.Random

/**
 * Shared callback holding two captured values; [kind] selects which capture layout is in use.
 */
class CapturingCallback private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : TabLayoutMediator.TabConfigurationStrategy,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Continuation<Any?, Any?>,
    OnFailureListener {

    constructor(nameList: List<*>, pageTypeList: List<*>) : this(0, nameList, pageTypeList)
    /**
     * Unlike the other constructors, this one stores its second argument first: the list goes into
     * first and the fragment into second, which is the order onConfigureTab reads them back in.
     */
    constructor(fragment: StickerListFragment, folderImageList: List<*>) : this(1, folderImageList, fragment)
    constructor(uploader: Uploader, events: Iterable<*>) : this(2, uploader, events)
    constructor(playbackState: PlaybackStateHolder, selections: TrackSelectionArray) : this(3, playbackState, selections)
    constructor(collector: AnalyticsCollector, player: Player) : this(4, collector, player)
    constructor(eventTime: AnalyticsListener.EventTime, metadata: MediaMetadata) : this(5, eventTime, metadata)
    constructor(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) : this(6, eventTime, audioAttributes)
    constructor(eventTime: AnalyticsListener.EventTime, loadData: MediaLoadData) : this(7, eventTime, loadData)
    constructor(fetchHandler: ConfigFetchHandler, fetchTime: Date) : this(8, fetchHandler, fetchTime)
    constructor(retry: s_2, call: t_2.b_2) : this(9, retry, call)

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        val uploader = first as Uploader
        val events = second as Iterable<PersistedEvent>
        uploader.eventStore.recordSuccess(events)
        return null
    }

    /**
     * Fires once the listeners finish an iteration: it wraps the accumulated flags and the
     * collector's current eventTimes into an AnalyticsListener.Events, then passes that and the
     * captured player to onEvents of the listener, which must be an AnalyticsListener.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val collector = first as AnalyticsCollector
        val player = second as Player
        (listener as AnalyticsListener).onEvents(player, AnalyticsListener.Events(flags, collector.eventTimes))
    }

    /**
     * Kind 0 labels tabs from two parallel lists; every other kind, in practice kind 1, gives each
     * tab a custom view holding an image. Both branches index by position, so the lists need at
     * least position + 1 entries or the lookup throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                val nameList = first as List<*>
                val pageTypeList = second as List<*>
                // position picks the same index in both lists: position 2 shows nameList[2] as the
                // label and stores pageTypeList[2] as the tag.
                tab.text = nameList[position] as CharSequence?
                tab.tag = pageTypeList[position]
            }
            else -> {
                val fragment = second as StickerListFragment
                val folderImageList = first as List<*>
                tab.setCustomView(R.layout.community_item_sticker_folder)
                // If the inflated layout has no such image view, view is null and the tab keeps
                // its custom view without an image.
                val view = tab.customView?.findViewById<ImageView>(R.id.folder_imageView)
                if (view != null) {
                    // Tab 0 always shows a fixed clock drawable, so folderImageList[0] is never
                    // read; later tabs load the string at their own index, parsed as a Uri, and
                    // Glide.with(fragment) ties each load to the fragment's lifecycle.
                    if (position == 0) {
                        Glide.with(fragment).load(R.drawable.community_ic_clock_white).into(view)
                    } else {
                        Glide.with(fragment).load(Uri.parse(folderImageList[position] as String)).into(view)
                    }
                }
            }
        }
    }

    /**
     * Schedules another attempt only when the Boolean a of call.b is true and call.a - 1 is below
     * client.b; otherwise nothing is posted. The exception itself is never inspected.
     */
    override fun onFailure(e: Exception) {
        val retry = first as s_2
        val call = second as t_2.b_2
        val client = retry.b
        val retryable = (call.b as `u_2$b`).a
        var delayFactor = 1
        if (retryable && call.a - 1 < client.b) {
            val retryClient = retry.b
            val handler = retryClient.a
            // A new s_2 wraps the same client and call, and this is the object posted for the
            // retry.
            val nextRetry = s_2(retryClient, call)
            if (retryClient.d) {
                // Exponential backoff with random jitter
                val bound = Math.pow(2.0, Math.min(call.a, 10).toDouble()).toInt()
                delayFactor = Random().nextInt(bound)
            }
            // The delay is c times the factor but never below e: with c = 500, e = 1000 and factor
            // 0 the retry waits 1000, and with factor 6 it waits 3000.
            handler.postDelayed(nextRetry, Math.max(retryClient.c * delayFactor, retryClient.e))
        }
    }

    /**
     * Records the outcome of a fetch in the handler's metadata while holding frcInfoLock, so these
     * writes do not interleave with other code that holds the same lock. It returns the same task,
     * so the next step in the chain sees the original result.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = first as ConfigFetchHandler
        val fetchTime = second as Date
        if (task.isSuccessful) {
            val metadata = fetchHandler.frcMetadata
            synchronized(metadata.frcInfoLock) {
                // Success stores status -1 together with fetchTime in milliseconds.
                metadata.frcMetadata.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.exception
            // A failed task that carries no exception writes nothing.
            if (exception != null) {
                // Throttling is stored as status 2 and every other failure as status 1; neither
                // case updates the fetch time.
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata = fetchHandler.frcMetadata
                    synchronized(metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.frcMetadata
                    synchronized(metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Forwards one event to a single listener. Kind 3 reports the holder's trackGroups with the
     * captured selections. Kinds 5 and 6 report playlist metadata and audio attributes. Any other
     * kind falls through to a downstream-format change, which matches kind 7's layout.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            3 -> {
                val playbackState = first as PlaybackStateHolder
                val selections = second as TrackSelectionArray
                (listener as Player.EventListener).onTracksChanged(playbackState.trackGroups, selections)
            }
            5 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val metadata = second as MediaMetadata
                (listener as AnalyticsListener).onPlaylistMetadataChanged(eventTime, metadata)
            }
            6 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val audioAttributes = second as AudioAttributes
                (listener as AnalyticsListener).onAudioAttributesChanged(eventTime, audioAttributes)
            }
            else -> {
                val eventTime = first as AnalyticsListener.EventTime
                val loadData = second as MediaLoadData
                (listener as AnalyticsListener).onDownstreamFormatChanged(eventTime, loadData)
            }
        }
    }
}
