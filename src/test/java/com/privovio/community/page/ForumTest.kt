package com.privovio.community.page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.community.CommunityTest
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumPostImagesBinding
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.page.forum.ForumPostListAdapter
import com.privovio.community.page.forum.announcementviewholder.ForumImageAnnouncementViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.promotion.CommunityForumPageWithAnnouncement
import com.privovio.community.variable.forum.post.head.Author
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.shadows.ShadowDialog

/**
 * Job 2: the forum feed of the club (list, refresh, like) and its moderation dialogs: a member
 * deletes her own post and reports another's; a manager pins a post as the club's announcement and unpins it.
 */
class ForumTest : CommunityTest() {

    private val ocean get() = getKoin().get<OceanWeb>()

    private fun feed(root: android.view.View): RecyclerView =
        (view(root, "forumPostRecyclerView") as RecyclerView).also { list -> waitUntil { (list.adapter?.itemCount ?: 0) >= 5 } }

    @Test
    fun memberReadsLikesDeletesHerPostAndReportsAnother() {
        val host = openCommunity()
        val root = host.get().window.decorView
        val list = feed(root)
        assertTrue(allTexts(row(list, "Welcome to the club")).contains("Carol"))

        // Like Bob's post: the count shows 1.
        view(row(list, "Rules of the board"), "likeButton").tap()
        waitUntil { "1" in allTexts(row(list, "Rules of the board")) }

        // Her own post: more actions, delete, confirm.
        val count = list.adapter!!.itemCount
        view(row(list, "TXF looks strong"), "moreActionTouchView").tap()
        idle()
        clickText(dialog().window!!.decorView, "刪除貼文")
        clickAlert()
        waitUntil { list.adapter!!.itemCount == count - 1 }
        assertEquals("文章已刪除", lastToast())
        assertTrue(runBlocking { ocean.getSingleArticle(102, com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo()) }.isFailure)
        // The sheet went with its action.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        // Another's post: more actions, report with the first reason.
        view(row(list, "Rules of the board"), "moreActionTouchView").tap()
        idle()
        clickText(dialog().window!!.decorView, "檢舉貼文")
        clickAlert()
        // The server has her report: a second one is not counted.
        waitUntil { runBlocking { ocean.impeachArticle(103, "spam") }.getOrNull()?.isSuccess == false }
    }

    @Test
    fun managerPinsAndUnpinsAnnouncement() {
        login("second@mail.example")
        val host = openCommunity(author = Author(5002L, null, "Bob"))
        val root = host.get().window.decorView
        val list = feed(root)
        val pinned = { runBlocking { ocean.getAllAnnouncements(9001) }.getOrNull()?.list.orEmpty().any { it.article?.articleId == 101L } }
        view(row(list, "Welcome to the club"), "moreActionTouchView").tap()
        idle()
        clickText(dialog().window!!.decorView, "設為公告")
        clickAlert()
        waitUntil { pinned() }

        // The pinned post heads the feed's announcements, whose more actions cancel it.
        view(row(list, "Welcome to the club"), "moreActionTouchView").tap()
        idle()
        clickText(dialog().window!!.decorView, "取消公告")
        clickAlert()
        waitUntil { !pinned() }
        assertFalse(host.get().isFinishing)
    }

    /**
     * A new page and the club's last announcement gone arriving together (a refresh): the rows the
     * feed was told of are the rows its adapter holds.
     */
    @Test
    fun pageAndLastAnnouncementGoneArriveTogether() {
        val list = feed(openCommunity().get().window.decorView)
        val adapter = list.adapter as ForumPostListAdapter
        val shown = adapter.currentList.filterIsInstance<ForumPost>()
        var told = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        val page = CommunityForumPage(shown.filterNot { it.isAnnouncement }.drop(1))
        adapter.updatePage(CommunityForumPageWithAnnouncement(page, shown.filter { it.isAnnouncement }))
        adapter.updatePage(CommunityForumPageWithAnnouncement(page))
        idle()
        assertEquals(adapter.itemCount, told)
    }

    /** A style without the bookmark option shows the share icon in its place: tapping it shares the post. */
    @Test
    fun imageAnnouncementShareButtonShares() {
        val host = openCommunity().get()
        val post = (feed(host.window.decorView).adapter as ForumPostListAdapter).currentList.filterIsInstance<ForumPost>().first()
        val calls = mutableListOf<String>()
        val postView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IForumPostView::class.java)) { _, method, _ -> calls += method.name; null } as IForumPostView
        val holder = ForumImageAnnouncementViewHolder(
            CommunityLayoutForumPostImagesBinding.inflate(host.layoutInflater), ForumPostCardStyle(), ShowUserRanking(),
            RecyclerView.RecycledViewPool(), Glide.with(host), 300, WeakReference(postView), TimeFormat(), WeakReference<IForumAnnouncementView>(null)
        )
        holder.onBind(post)
        holder.itemView.findViewById<View>(R.id.third_option_button).performClick()
        assertEquals(listOf("sharePost"), calls)
    }
}
