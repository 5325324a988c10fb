package io.privobex.android.sdk.media

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media.MediaBrowserServiceCompat
import com.privovio.community.R
import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView
import io.privobex.android.sdk.authentication.credential.Credential
import io.privobex.android.sdk.authentication.credential.CredentialFailException
import io.privobex.android.sdk.authentication.identity.Identity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LicenceTest : MediaServiceTest() {

    /**
     * Job 6: the live room's player starts behind the SDK licence: the service refuses the media
     * browser, the licence server refuses the app, and the player view shows the refusal.
     */
    @Test
    fun playerStartShowsTheLicenceRefusal() {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PrivobexMediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = PrivobexPlayerView(activity).apply { initialize(activity) }
        var failed = false
        val core = PrivobexMediaCore(view, Identity.GUEST, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnectionFailed() {
                failed = true
            }
        })
        core.mediaBrowser.connect()
        waitFor("refusal") { failed }

        assertFalse(core.mediaBrowser.isConnected)
        assertTrue(Credential.invalidated)
        val message = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().single()
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(app.getString(R.string.privobex_player_unavailable), message.text.toString())
    }

    /** Once refused, the licence check fails at once, and so do the entries behind it. */
    @Test
    fun refusedLicenceGatesTheLiveListener() {
        val validation = Credential.validate()
        waitFor("licence answer") { validation.isComplete }
        assertTrue(validation.exception is CredentialFailException.WrongInformationException)

        val listener = LiveEventListener.initWithLiveId(Identity.GUEST, null)
        waitFor("listener") { listener.isComplete }
        assertTrue(listener.exception is CredentialFailException.WrongInformationException)
    }

    /**
     * The identity the caller sets is the CMS's: a member plays a paid video; a token the CMS
     * refuses is not refreshed without a licence key, so playback stops unauthorized.
     */
    @Test
    fun identityDecidesWhatPlays() {
        controller.transportControls.sendCustomAction("KEY_IDENTITY",
            Bundle().apply { putParcelable("KEY_IDENTITY", Identity("member-token-1")) })
        controller.transportControls.playFromMediaId("v2", null)
        waitFor("member plays paid video") { PlaybackStateCompat.STATE_PLAYING in told }

        controller.transportControls.sendCustomAction("KEY_IDENTITY",
            Bundle().apply { putParcelable("KEY_IDENTITY", Identity("stale-token")) })
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("unauthorized") { controller.playbackState.errorMessage == "UNAUTHORIZED" }
    }
}
