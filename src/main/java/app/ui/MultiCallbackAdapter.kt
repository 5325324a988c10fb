/*
 * Implements four unrelated callback interfaces on one object. Which callback may be used depends
 * on the constructor argument, because each override casts source to the one type it expects and
 * throws ClassCastException for any other. The tab strategy labels tabs from MonitorMainTab
 * titles, the extractor factory wraps an ExtractorsFactory, the listener event pushes the current
 * playback parameters, and the success continuation activates the remote config.
 */
package app.ui

import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.monitor.MonitorMainTab
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import playback.PlaybackStateHolder

class MultiCallbackAdapter
    private constructor(val source: Any) : com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    com.google.android.exoplayer2.util.ListenerSet.Event<com.google.android.exoplayer2.Player.EventListener>,
    com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory,
    com.google.android.gms.tasks.SuccessContinuation<Void, Boolean> {
    constructor(monitorActivity: MonitorMainActivity) : this(monitorActivity as Any)
    constructor(extractorsFactory: ExtractorsFactory) : this(extractorsFactory as Any)
    constructor(remoteConfig: FirebaseRemoteConfig) : this(remoteConfig as Any)
    constructor(playbackStateHolder: PlaybackStateHolder): this(playbackStateHolder as Any)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val monitorActivity = source as MonitorMainActivity

        // position indexes MonitorMainTab.values(), so there must be no more tabs than entries;
        // for example, position 2 uses the title resource of the third entry.
        tab.text = monitorActivity.getString(MonitorMainTab.values()[position].title)
    }

    // Each call wraps the same factory in a new adapter.
    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor =
        BundledExtractorsAdapter(source as ExtractorsFactory)

    override operator fun invoke(listener: Player.EventListener)  {
        val playbackStateHolder = source as PlaybackStateHolder

        listener.onPlaybackParametersChanged(playbackStateHolder.playbackParameters)
    }

    // The Void result is ignored. The returned activation task becomes the Boolean result of the
    // chained task.
    override fun then(result: Void?): Task<Boolean> {
        val remoteConfig = source as FirebaseRemoteConfig
        return remoteConfig.activate()
    }
}
