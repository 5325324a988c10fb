package com.privovio.community.page

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.community.CommunityTest
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.source.CommunityError
import com.privovio.community.source.remote.RemoteLabelStockDataSource
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: a new post from the forum's "write" header (its send takes no tap before there is text), with a photo from the gallery and a stock tag
 * found through the stock-tag search; it appears in the feed.
 */
class NewPostTest : CommunityTest() {

    @Test
    fun writeAPostWithAPhotoAndAStockTag() {
        val host = openCommunity()
        val feed = view(host.get().window.decorView, "forumPostRecyclerView") as RecyclerView
        waitUntil { (feed.adapter?.itemCount ?: 0) >= 5 }
        view(host.get().window.decorView, "communityHeaderPostWriteTextConstraintLayout").tap()
        idle()
        val editor = nextActivity<NewPostActivity>()
        val activity = editor.get()
        val root = activity.window.decorView
        // Send before any text sends nothing.
        view(root, "sendTouchButton").tap()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Progressing"))
        (view(root, "newPostTextContentEditText") as EditText).setText("Night session: TSMC holds")

        // A photo from the gallery.
        view(root, "communityPhotoImageButton").tap()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "post.png")
        File(System.getProperty("standin.dir"), "data/images/picture.png").copyTo(photo, overwrite = true)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        waitUntil { (view(root, "newPostImagesRecyclerView") as RecyclerView).adapter?.itemCount == 1 }

        // A stock tag: search "2330" and pick it.
        view(root, "communityLabelStockImageButton").tap()
        idle()
        (view(root, "labelStockSearchEditText") as EditText).setText("2330")
        val found = view(root, "labelStockSearchRecyclerView") as RecyclerView
        waitUntil { (found.adapter?.itemCount ?: 0) > 0 }
        view(row(found, "2330"), "labelStockLabelButton").tap()
        idle()
        // The search closes and the tag (the stand-in's name for 2330) shows in the post's header.
        waitUntil { views(root).none { it.idName() == "label_stock_search_editText" } }
        waitUntil { allTexts(view(root, "stockTagContainerRecyclerView")).any { "台積電" in it } }

        view(root, "sendTouchButton").tap()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val latest = runBlocking {
            getKoin().get<OceanWeb>().getChannelLatestArticle(0, 5, false, listOf(9001L), com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo().apply { addAll(com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo.NeedInfo.values()) })
        }.getOrThrow().articles.orEmpty().filterNotNull().first()
        assertEquals("Night session: TSMC holds", latest.content)
        assertTrue("${latest.contentImage}", latest.contentImage != null)
        assertTrue("${latest.stockTags}", latest.stockTags.orEmpty().any { it.commKey == "2330" })
    }

    /** Offline (no host name resolves), the stock-tag fetch hands back a NETWORK error instead of throwing. */
    @Test
    fun offlineTheStockTagsComeBackAsANetworkError() {
        setting.domainUrl = "https://offline.example/"
        var result: Result<List<StockTag>>? = null
        runBlocking {
            RemoteLabelStockDataSource(getKoin().get()).getStockTags(Calendar.getInstance(), User(alice, 53, "guid")) { result = it }
        }
        assertEquals(CommunityError.Code.NETWORK, (result!!.exceptionOrNull() as CommunityError).error)
    }
}
