package com.privovio.community.page

import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.os.Process
import android.view.ViewGroup
import android.widget.EditText
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.R
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.livestream.privobex.PrivobexPlayFragment
import io.privobex.android.sdk.authentication.credential.Credential
import io.privobex.android.sdk.media.LocalMediaController
import io.privobex.android.sdk.media.LocalMediaSession
import io.privobex.android.sdk.media.LocalTransportControls
import io.privobex.android.sdk.media.PrivobexMediaService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandIn

/**
 * Job 8: the live list opens the live room: its player (behind the media SDK's licence), the
 * chat's history, and a text message that reaches the chat server and comes back through its poll.
 */
// On the start command's phone screen: the room's player, chat, sticker panel and message bar share its height.
@Config(qualifiers = "w411dp-h891dp", shadows = [LocalMediaSession::class, LocalMediaController::class, LocalTransportControls::class])
class LiveStreamTest : CommunityTest() {

    /** Opens the first live room of the live list. */
    private fun openRoom(): LiveStreamDetailActivity {
        // The player's media browser binds the app's media service, as Android would.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0123456789abcdef"))
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        Credential.setContext(app)
        val service = Robolectric.buildService(PrivobexMediaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PrivobexMediaService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val host = openCommunity(tab = 4)
        val lives = view(host.get().window.decorView, "liveStreamPostRecyclerView") as RecyclerView
        waitUntil { (lives.adapter?.itemCount ?: 0) > 0 }
        idle()
        lives.getChildAt(0).tap()
        return nextActivity<LiveStreamDetailActivity>().get()
    }

    @Test
    fun chatInTheLiveRoom() {
        val room = openRoom()
        val root = room.window.decorView
        assertTrue(room.supportFragmentManager.fragments.any { it is PrivobexPlayFragment })
        // The SDK's licence server refuses the app, and the player shows it.
        waitUntil { room.getString(R.string.privobex_player_unavailable) in texts(view(root, "privobexPlayerView")) }
        val chat = view(root, "contentRecyclerView") as RecyclerView
        row(chat, "歡迎來到直播室")

        (view(root, "messageEditText") as EditText).setText("Hello from the test")
        view(root, "replySendImageView").tap()
        waitUntil { "Hello from the test" in StandIn.call("talkMessages", "roomId" to 4150) }
        // The chat polls the server for new messages and shows them.
        waitUntil { (0 until chat.childCount).any { "Hello from the test" in allTexts(chat.getChildAt(it)) } }
    }

    @Test
    fun stickerInTheLiveRoom() {
        val root = openRoom().window.decorView
        val chat = view(root, "contentRecyclerView") as RecyclerView
        row(chat, "歡迎來到直播室")
        val before = chat.adapter!!.itemCount
        // The panel shows the history page, then one page per folder of the chat server's stickers.
        view(root, "stickerToggleButton").tap()
        idle()
        val tabs = view(root, "stickerTabLayout") as TabLayout
        waitUntil { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.view.tap()
        idle()
        // The first folder's page (the pager's own list holds the pages).
        val pages = (view(root, "stickerViewPager") as ViewGroup).getChildAt(0) as RecyclerView
        val stickers = view(pages.findViewHolderForAdapterPosition(1)!!.itemView, "contentRecyclerView") as RecyclerView
        waitUntil { stickers.childCount == 3 }
        view(stickers.getChildAt(0), "stickerImageView").tap()
        waitUntil { "stickers/1/1.png" in StandIn.call("talkMessages", "roomId" to 4150) }
        // The poll brings it back to the room, on the member's own side.
        waitUntil { chat.adapter!!.itemCount == before + 1 }
        chat.scrollToPosition(before)
        idle()
        val shown = chat.findViewHolderForAdapterPosition(before)!!.itemView
        assertTrue(views(shown).any { it.idName() == "sticker_imageView" } && views(shown).none { it.idName() == "sender_nickName_textView" })
    }
}
