/*
 * Links framework MediaSession and MediaController objects within one process under Robolectric. A
 * session puts itself in the shared sessions map, keyed by its token, when a callback is set, when
 * it is made active and on every change it reports. Controllers and transport controls look the
 * session up there by their own token. Session setters store the new value for the controller
 * getters to read back, and post the change to each registered controller callback on that
 * callback's handler. Transport controls and commands are posted to the session callback's
 * handler, so neither side hears anything until that looper runs.
 */
package io.privobex.android.sdk.media

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric keeps no link between a framework media session and its controllers. These shadows
 * make one in this process: a controller reads its session's state, hears its changes and sends
 * its transport controls and commands to the session's callback, as the system service would.
 */
@Implements(MediaSession::class)
class LocalMediaSession : ShadowMediaSession() {
    @RealObject
    lateinit var session: MediaSession
    private var callback: MediaSession.Callback? = null
    /**
     * Null until setCallback runs, so send drops every call made before then.
     */
    private var handler: Handler? = null
    /**
     * These hold the last values set, read back by LocalMediaController's getters; each is null
     * until first set.
     */
    var currentState: PlaybackState? = null
    var currentMetadata: MediaMetadata? = null
    var currentExtras: Bundle? = null
    var currentQueue: List<MediaSession.QueueItem>? = null
    var currentQueueTitle: CharSequence? = null
    private var active = false
    /**
     * Each controller callback is paired with the handler it is told on. LocalMediaController's
     * registerCallback and unregisterCallback add and remove the entries.
     */
    val controllers = mutableListOf<Pair<MediaController.Callback, Handler>>()

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        this.callback = callback
        // With no handler given, calls run on the calling thread's looper, or on the main looper
        // when that thread has none.
        this.handler = handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Registering here lets controllers built from the token find the session as soon as it
        // has a callback.
        sessions[session.sessionToken] = this
    }

    /** Reaches the callback that is the session's when the call is handled. */
    fun send(call: (MediaSession.Callback) -> Unit) {
        // The callback is read when the posted call runs, not when send is called, so a callback
        // replaced in between gets the call; a null callback at that moment drops it.
        handler?.post { callback?.let(call) }
    }

    /** Every change reaches the session's controllers (and registers the session for them). */
    private fun tell(event: (MediaController.Callback) -> Unit) {
        sessions[session.sessionToken] = this
        // Each event is posted, not run, so controller callbacks see it only when their own
        // handler's looper runs.
        controllers.toList().forEach { (callback, handler) -> handler.post { event(callback) } }
    }

    @Implementation
    protected fun setPlaybackState(state: PlaybackState?) {
        currentState = state
        tell { it.onPlaybackStateChanged(state) }
    }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        currentMetadata = metadata
        tell { it.onMetadataChanged(metadata) }
    }

    @Implementation
    protected fun setExtras(extras: Bundle?) {
        currentExtras = extras
        tell { it.onExtrasChanged(extras) }
    }

    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) {
        currentQueue = queue
        tell { it.onQueueChanged(queue) }
    }

    @Implementation
    protected fun setQueueTitle(title: CharSequence?) {
        currentQueueTitle = title
        tell { it.onQueueTitleChanged(title) }
    }

    /**
     * Session events are not stored, so only callbacks registered at that moment get them.
     */
    @Implementation
    protected fun sendSessionEvent(event: String, extras: Bundle?) = tell { it.onSessionEvent(event, extras) }

    @Implementation
    protected fun setActive(active: Boolean) {
        this.active = active
        sessions[session.sessionToken] = this
    }

    @Implementation
    protected fun isActive() = active

    @Implementation
    protected fun release() {
        // Controllers are posted onSessionDestroyed before the session leaves the map. After that,
        // their getters return null and their transport controls do nothing.
        tell { it.onSessionDestroyed() }
        sessions.remove(session.sessionToken)
    }

    companion object {
        /**
         * Shared across every session and test in the process; an entry stays until that session's
         * release runs.
         */
        val sessions = mutableMapOf<MediaSession.Token, LocalMediaSession>()
    }
}

@Implements(MediaController::class)
class LocalMediaController : ShadowMediaController() {
    @RealObject
    lateinit var controller: MediaController
    /**
     * Looked up on each access, so a controller created before its session registered still finds
     * it later.
     */
    val session: LocalMediaSession? get() = LocalMediaSession.sessions[controller.sessionToken]

    @Implementation
    protected override fun getPlaybackState(): PlaybackState? = session?.currentState

    @Implementation
    protected override fun getMetadata(): MediaMetadata? = session?.currentMetadata

    @Implementation
    protected override fun getExtras(): Bundle? = session?.currentExtras

    @Implementation
    protected fun getQueue(): List<MediaSession.QueueItem>? = session?.currentQueue

    @Implementation
    protected fun getQueueTitle(): CharSequence? = session?.currentQueueTitle

    @Implementation
    protected override fun registerCallback(callback: MediaController.Callback, handler: Handler?) {
        // If the session isn't in the map yet, the callback is kept only by the superclass and
        // hears no session changes; it goes on the main looper when no handler is given.
        super.registerCallback(callback, handler)
        session?.controllers?.add(callback to (handler ?: Handler(Looper.getMainLooper())))
    }

    @Implementation
    protected override fun unregisterCallback(callback: MediaController.Callback) {
        super.unregisterCallback(callback)
        // Removes every entry for this callback, including any that were added more than once.
        session?.controllers?.removeAll { it.first == callback }
    }

    @Implementation
    protected fun sendCommand(command: String, args: Bundle?, receiver: ResultReceiver?) {
        session?.send { it.onCommand(command, args, receiver) }
    }
}

@Implements(MediaController.TransportControls::class)
class LocalTransportControls {
    @RealObject
    lateinit var controls: MediaController.TransportControls
    /**
     * The controls object is an inner object of MediaController: its this$0 field holds the
     * enclosing controller, whose token finds the session.
     */
    private val session: LocalMediaSession?
        get() = LocalMediaSession.sessions[ReflectionHelpers.getField<MediaController>(controls, "this$0").sessionToken]

    private fun send(call: (MediaSession.Callback) -> Unit) = session?.send(call)

    /**
     * Each control posts the matching callback call on the session's handler, and does nothing
     * when no session is registered for the token.
     */
    @Implementation protected fun play() = send { it.onPlay() }
    @Implementation protected fun pause() = send { it.onPause() }
    @Implementation protected fun stop() = send { it.onStop() }
    @Implementation protected fun seekTo(position: Long) = send { it.onSeekTo(position) }
    @Implementation protected fun fastForward() = send { it.onFastForward() }
    @Implementation protected fun rewind() = send { it.onRewind() }
    @Implementation protected fun skipToNext() = send { it.onSkipToNext() }
    @Implementation protected fun skipToPrevious() = send { it.onSkipToPrevious() }
    @Implementation protected fun skipToQueueItem(id: Long) = send { it.onSkipToQueueItem(id) }
    @Implementation protected fun playFromMediaId(mediaId: String, extras: Bundle?) = send { it.onPlayFromMediaId(mediaId, extras) }
    @Implementation protected fun prepareFromMediaId(mediaId: String, extras: Bundle?) = send { it.onPrepareFromMediaId(mediaId, extras) }
    @Implementation protected fun playFromUri(uri: Uri, extras: Bundle?) = send { it.onPlayFromUri(uri, extras) }
    /**
     * A null args becomes an empty Bundle before it reaches onCustomAction.
     */
    @Implementation protected fun sendCustomAction(action: String, args: Bundle?) = send { it.onCustomAction(action, args ?: Bundle()) }
}
