/*
 * Lets one stored object serve four callback interfaces: tab configuration, progressive extractor
 * factory, player listener event and task continuation. Each public constructor fixes what is
 * wrapped, and each callback casts it back to that type. A callback therefore works only on an
 * instance built with its matching constructor; any other pairing fails with a cast exception.
 */
package app.adapter

import com.privovio.community.page.main.Page
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import y9.PlaybackStateHolder

/**
 * 將複雜物件丟入 Wrapped 內，再由之後判斷做各種轉型
 * **/
class WrappedCallbackAdapter private constructor(private val wrapped: Any?) :
    TabLayoutMediator.TabConfigurationStrategy,
    ProgressiveMediaExtractor.Factory, ListenerSet.Event<Player.EventListener>,
    Continuation<Any, Any> {

    /**
     * A null factory is allowed; createProgressiveMediaExtractor then falls back to
     * DefaultExtractorsFactory.
     */
    constructor(extractorsFactory: ExtractorsFactory?) : this(extractorsFactory as Any?)

    constructor(task: Task<*>) : this(task as Any?)

    constructor(pageList: List<*>) : this(pageList as Any?)

    constructor(playbackState: PlaybackStateHolder) : this(playbackState as Any?)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The wrapped list must hold Page items and have an entry at position. The same item is
        // also stored as the tab's tag.
        tab.text = ((wrapped as List<*>)[position] as Page).name
        tab.tag = (wrapped as List<*>)[position]
    }

    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter((wrapped as ExtractorsFactory?) ?: DefaultExtractorsFactory())
    }

    override fun invoke(listener: Player.EventListener) {
        listener.onIsPlayingChanged(com.google.android.exoplayer2.a_2.j(wrapped as PlaybackStateHolder))
    }

    /**
     * Ignores the incoming result and returns the wrapped task's own result, which must be a
     * FirebaseRemoteConfigInfo.
     */
    override fun then(result: Task<Any>): Any {
        val task = wrapped as Task<*>
        return task.result as FirebaseRemoteConfigInfo
    }
}
