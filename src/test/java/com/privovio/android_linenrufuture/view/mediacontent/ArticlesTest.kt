/*
 * Hosts the article fragment, moves its ViewPager2 to each tag page and checks each page's first
 * title. Tapping an article must start AccessWebActivity with the note's address as an extra and
 * turn on the row's read mask. Asking for more after the last page must show a toast, and reading
 * an article after that must show none. page() has to run before title() for a list, because
 * title() reads rows that page() waited for.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.viewmodels.ArticlesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The media tab's articles: the house author's notes by tag, read marks and paging. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    @After
    fun tearDown() = TabsApp.stop()

    /**
     * Sets the pager position, then polls the activity's fragments. It takes the first resumed
     * SubArticlesFragment that has a view and whose recycler view already has a child. list is
     * assigned in the same check that ends the wait, so it is set before it is returned.
     */
    private fun page(fragment: ArticleFragment, position: Int): RecyclerView {
        fragment.binding.articlesViewPagerTwo.currentItem = position
        lateinit var list: RecyclerView
        TabsApp.waitFor {
            val shown = fragment.requireActivity().supportFragmentManager.fragments
                .filterIsInstance<SubArticlesFragment>().firstOrNull { it.isResumed && it.view != null }
            shown?.binding?.subArticlesRecyclerView?.takeIf { it.childCount > 0 }?.also { list = it } != null
        }
        return list
    }

    /**
     * findViewByPosition gives null for a row that is not laid out, and the !! then throws.
     */
    private fun title(list: RecyclerView, position: Int): TextView =
        list.layoutManager!!.findViewByPosition(position)!!.findViewById(R.id.title_textView)

    @Test
    fun articlesOpenByTagAndAreMarkedRead() {
        TabsApp.start()
        val fragment = TabsApp.host(ArticleFragment.newInstance())

        val stock = page(fragment, 0)
        assertEquals("Weekly futures outlook", title(stock, 0).text.toString())
        val mask = stock.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.article_cover_had_read_mask_layout)
        // A gone mask means the article starts unread.
        assertEquals(View.GONE, mask.visibility)
        title(stock, 0).tap()
        // The shadow application records started activities; peek waits without consuming, and the
        // next line takes the intent.
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        val web = shadowOf(TabsApp.app).nextStartedActivity
        assertEquals(AccessWebActivity::class.java.name, web.component!!.className)
        // Matches the address against any extra's value, so the test does not depend on the
        // extra's key name.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "https://www.notes.example/notes/note-detail.aspx?nid=302" })
        // The row is fetched again on each poll, so the check sees the mask after the list
        // rebinds.
        TabsApp.waitFor {
            stock.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.article_cover_had_read_mask_layout).visibility == View.VISIBLE
        }

        assertEquals("Night session playbook", title(page(fragment, 1), 0).text.toString())
        assertEquals("Reading the open interest", title(page(fragment, 2), 0).text.toString())
    }

    @Test
    fun pagingPastTheLastArticleSaysThereAreNoMore() {
        TabsApp.start()
        val fragment = TabsApp.host(ArticleFragment.newInstance())
        page(fragment, 0)
        // Requests another page straight from the activity-scoped view model instead of scrolling.
        fragment.requireActivity().getViewModel<ArticlesViewModel>().fetchMoreArticles()
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() == "沒有更多文章" }
    }

    /** After the last page, reading an article marks it read and does not page again. */
    @Test
    fun readingAnArticleAfterTheLastPageDoesNotPageAgain() {
        TabsApp.start()
        val fragment = TabsApp.host(ArticleFragment.newInstance())
        val stock = page(fragment, 0)
        fragment.requireActivity().getViewModel<ArticlesViewModel>().fetchMoreArticles()
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() == "沒有更多文章" }
        // Clears the recorded toasts, so the count below covers only what happens after the tap.
        ShadowToast.reset()
        title(stock, 0).tap()
        TabsApp.waitFor {
            stock.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.article_cover_had_read_mask_layout).visibility == View.VISIBLE
        }
        // Runs all pending main-looper work, so a toast from any further page request would
        // already be recorded before the count.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
