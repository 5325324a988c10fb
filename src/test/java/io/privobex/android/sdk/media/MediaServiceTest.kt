package io.privobex.android.sdk.media

import android.app.Application
import android.content.pm.Signature
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import io.privobex.android.sdk.authentication.credential.Credential
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubserver.StandIn
import java.time.Duration

/**
 * The media service as its clients drive it, against the stand-in video platform (reset before
 * each test). The licence server always refuses, so no media browser connects: the player's tests
 * begin behind that check, with a controller on the service's own session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [LocalMediaSession::class, LocalMediaController::class, LocalTransportControls::class]
)
abstract class MediaServiceTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var serviceController: ServiceController<PrivobexMediaService>
    val service: PrivobexMediaService get() = serviceController.get()
    lateinit var controller: MediaControllerCompat
    /** Every state the session told the controller, in order: a clip can play out between two looks at [state]. */
    val told = mutableListOf<Int>()

    @Before
    fun startService() {
        StandIn.reset()
        // An installed app is signed; the licence request carries the signature's hash.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0123456789abcdef"))
        Credential.setContext(app)
        Credential.invalidated = false
        serviceController = Robolectric.buildService(PrivobexMediaService::class.java).create()
        controller = MediaControllerCompat(app, service.sessionToken!!)
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) { state?.let { told += it.state } }
        })
    }

    @After
    fun stopService() {
        serviceController.destroy()
    }

    /** Runs the main looper (and its clock) until [done] holds, while the network answers. */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; state ${controller.playbackState}, extras ${controller.extras}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    val state: Int get() = controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE
}
