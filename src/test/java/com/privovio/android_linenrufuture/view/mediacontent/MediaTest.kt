/*
 * Drives the media tab: opens it with TabsApp.tab and closes the trial-ended dialog a free member
 * sees first. It then finds the resumed fragment behind each pager page with shownPage and reads
 * its list through the adapter's currentList. The tests cover paging of the live school playlist,
 * adding favourites through a confirm dialog, and the favourites page picking up and dropping
 * entries. They also check that a tab tapped after a dynamic link has moved a pager keeps its page
 * across pause and resume. Loading, layout and dialogs all settle asynchronously, so every helper
 * waits on state instead of asserting at once.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import androidx.fragment.app.Fragment
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.community.page.videodetail.VideoDetailActivity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media tab's YouTube playlists (through the stand-in's YouTube Data API) and favourites. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * Stops the app after each test so the next one starts fresh.
     */
    @After
    fun tearDown() = TabsApp.stop()

    /** Waits for [loaded], then for the list to lay its rows out. */
    private fun shown(list: RecyclerView, loaded: () -> Boolean) {
        // The data check comes first, because a list can lay out old rows before new items arrive.
        TabsApp.waitFor(done = loaded)
        // Once isLayoutRequested is false, the pending layout pass has run, so findViewByPosition
        // can find the rows.
        TabsApp.waitFor { !list.isLayoutRequested && list.childCount > 0 }
    }

    /** The row titled [title], scrolled into view (a new page keeps the rows in view where they were). */
    private fun row(list: RecyclerView, title: String): View {
        // The title must already be in the adapter's list; for a missing title indexOf gives -1
        // and the wait below never ends. Callers therefore wait with shown() first.
        val position = titles(list).indexOf(title)
        list.scrollToPosition(position)
        TabsApp.waitFor { list.layoutManager!!.findViewByPosition(position) != null }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Casts every item to YoutubeViewData.Item, so a list holding any other item type throws.
     */
    private fun titles(list: RecyclerView) = (list.adapter as ListAdapter<*, *>).currentList.map { (it as YoutubeViewData.Item).title }

    /**
     * reified lets filterIsInstance test for T at run time. The first resumed T with a view is
     * taken, and it is assigned in the check that ends the wait.
     */
    private inline fun <reified T : Fragment> shownPage(host: Fragment): T {
        lateinit var page: T
        TabsApp.waitFor {
            host.requireActivity().supportFragmentManager.fragments.filterIsInstance<T>()
                .firstOrNull { it.isResumed && it.view != null }?.also { page = it } != null
        }
        return page
    }

    @Test
    fun playlistsPageOnAndAConfirmedFavouriteIsListedAndPlays() {
        TabsApp.start()
        val tab = TabsApp.tab<MediaContentFragment>(R.id.main_tab_media_content)
        closeTrialEnded(tab)
        val school = shownPage<MediaLiveSchoolFragment>(tab)
        val list = school.binding.liveSchoolRecyclerView
        shown(list) { list.adapter!!.itemCount > 0 }
        // The first page holds ten items; the private one is left out.
        assertEquals(9, list.adapter!!.itemCount)
        // Checks the private item is absent, not just that the count is short.
        assertFalse("Live school 6" in titles(list))
        val first = list.layoutManager!!.findViewByPosition(0)!!
        assertEquals("Live school 1", first.findViewById<TextView>(R.id.title_textView).text.toString())
        // The view count is shown as the plain number.
        assertEquals("100", first.findViewById<TextView>(R.id.view_count_textView).text.toString())

        // More week reports before their first page has come fetch nothing and leave nothing loading.
        school.viewModel.fetchMoreWeekReportPlaylist()
        // The overscroll layout must not be left showing a load that never ends.
        assertFalse(school.binding.overScrollLayout.isLoading)

        // Pulling past the end loads the next page; the list is kept newest first.
        school.viewModel.fetchMoreLiveSchoolPlayList()
        // The second page adds two rows: 9 from the first page plus 2 gives 11.
        shown(list) { list.adapter!!.itemCount == 11 }
        // Newest first means the new page's item lands at the top, ahead of the earlier rows.
        assertEquals("Live school 12", titles(list).first())

        val favourite = row(list, "Live school 12").findViewById<ImageView>(R.id.add_favorite_imageView)
        assertFalse(favourite.isActivated)
        // The favourite takes effect only after the confirm dialog is accepted.
        confirm(tab, favourite)
        // The row is looked up again on each poll, because the list may rebind that position to a
        // new view when the favourite is saved.
        TabsApp.waitFor { row(list, "Live school 12").findViewById<ImageView>(R.id.add_favorite_imageView).isActivated }

        val media = shownPage<MediaFragment>(tab)
        // Tab index 2 is the favourites page, found as MediaMyFavoriteFragment on the next line.
        media.binding.mediaTabLayout.getTabAt(2)!!.select()
        val favourites = shownPage<MediaMyFavoriteFragment>(tab).binding.myFavoriteRecyclerView
        // Exactly one favourite: the one confirmed above.
        shown(favourites) { favourites.adapter!!.itemCount == 1 }
        assertEquals(listOf("Live school 12"), titles(favourites))
        favourites.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.title_textView).tap()
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(TabsApp.app).nextStartedActivity.component!!.className)
    }

    /** A free member's trial-ended dialog comes first: 繼續免費 closes it. */
    private fun closeTrialEnded(tab: Fragment) = (tab.requireActivity() as MainActivity).let { main ->
        TabsApp.waitFor { main.trialTimesUpDialog?.dialog?.isShowing == true }
        // The dialog field is nullable until the activity creates it, so the wait checks both that
        // it exists and that it is showing before the tap.
        main.trialTimesUpDialog!!.requireDialog().findViewById<View>(R.id.free_button).tap()
    }

    /** Taps [view], then 確認 on the dialog it opens. */
    private fun confirm(host: Fragment, view: View) {
        view.tap()
        lateinit var dialog: MessageDialogFragment
        TabsApp.waitFor {
            // Takes the first MessageDialogFragment and waits until its view is shown, not merely
            // created, so the confirm tap reaches a live view.
            host.requireActivity().supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().firstOrNull()?.also { dialog = it }?.view?.isShown == true
        }
        dialog.requireView().findViewById<View>(R.id.confirm_textView).tap()
    }

    @Test
    fun aFavouriteAddedAfterTheFavouritePageWasBuiltShowsThereAndGoesWhenRemoved() {
        TabsApp.start()
        val tab = TabsApp.tab<MediaContentFragment>(R.id.main_tab_media_content)
        val tabs = shownPage<MediaFragment>(tab).binding.mediaTabLayout
        closeTrialEnded(tab)
        // Taps the tab's view as a user would, rather than calling select().
        tabs.getTabAt(2)!!.view.tap()
        // The empty view showing proves the favourites page was built before any favourite exists.
        TabsApp.waitFor { shownPage<MediaMyFavoriteFragment>(tab).binding.itemMediaEmptyFavoriteView.root.isShown }

        tabs.getTabAt(1)!!.view.tap()
        val reports = shownPage<MediaWeekReportFragment>(tab).binding.weekReportRecyclerView
        // Waits for the title to reach the adapter, since row() needs it there.
        shown(reports) { "Week report 2" in titles(reports) }
        confirm(tab, row(reports, "Week report 2").findViewById(R.id.add_favorite_imageView))

        tabs.getTabAt(2)!!.view.tap()
        val favourite = shownPage<MediaMyFavoriteFragment>(tab).binding
        val favourites = favourite.myFavoriteRecyclerView
        // Both checks together make sure the page was not just rebuilt with an old, empty list.
        shown(favourites) { favourites.isShown && titles(favourites) == listOf("Week report 2") }
        // Confirming on a favourite's heart in the favourites list removes it.
        confirm(tab, row(favourites, "Week report 2").findViewById(R.id.add_favorite_imageView))
        // After the removal, the page falls back to its empty view.
        TabsApp.waitFor { favourite.itemMediaEmptyFavoriteView.root.isShown }
    }

    /**
     * [link] moves [pager] to its second page and its first tab is tapped; then [leave] pauses [page] and [comeBack]
     * resumes it: the first page stays.
     */
    private fun firstPageStaysAfterALink(
        main: MainActivity, link: TargetType, page: Fragment, pager: ViewPager2, tabs: TabLayout, leave: () -> Unit, comeBack: () -> Unit
    ) {
        // The link is set on the activity's DynamicLinkTransferViewModel; the wait below expects
        // it to move the pager to index 1.
        main.getViewModel<DynamicLinkTransferViewModel>().setTargetType(link)
        TabsApp.waitFor { pager.currentItem == 1 }
        tabs.getTabAt(0)!!.view.tap()
        // The user's tab tap moves the pager back to 0. This is the choice that must survive the
        // pause and resume.
        TabsApp.waitFor { pager.currentItem == 0 }
        leave()
        TabsApp.waitFor { !page.isResumed }
        comeBack()
        TabsApp.waitFor { page.isResumed }
        // Runs any work posted on resume, so a link move that is replayed late would already have
        // changed the pager before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }

    /** A link to the lectures, then the videos tab chosen: leaving the media tab and coming back keeps the videos. */
    @Test
    fun aTabChosenAfterALinkStaysWhenTheMediaTabComesBack() {
        TabsApp.start()
        val tab = TabsApp.tab<MediaContentFragment>(R.id.main_tab_media_content)
        closeTrialEnded(tab)
        val main = tab.requireActivity() as MainActivity
        val bar = main.binding.mainActivityBottomNavigationView
        // The outer pager is left by switching the bottom bar to the forum and comes back by
        // switching it to media.
        firstPageStaysAfterALink(main, TargetType.Lecture(null, 0), tab, tab.binding.mainContentViewPagerTwo, tab.binding.mainContentTabLayout,
            { bar.selectedItemId = R.id.main_tab_forum }, { bar.selectedItemId = R.id.main_tab_media_content })
    }

    /** A link to the week reports, then the live school chosen: leaving the videos tab and coming back keeps the live school. */
    @Test
    fun aVideoTabChosenAfterALinkStaysWhenTheMediaTabComesBack() {
        TabsApp.start()
        val tab = TabsApp.tab<MediaContentFragment>(R.id.main_tab_media_content)
        closeTrialEnded(tab)
        val media = shownPage<MediaFragment>(tab)
        val tabs = tab.binding.mainContentTabLayout
        // The inner MediaFragment pager is left by tapping the outer tab 1 and comes back by
        // tapping tab 0.
        firstPageStaysAfterALink(tab.requireActivity() as MainActivity, TargetType.Video(null, 1), media, media.binding.mediaViewPagerTwo,
            media.binding.mediaTabLayout, { tabs.getTabAt(1)!!.view.tap() }, { tabs.getTabAt(0)!!.view.tap() })
    }

    @Test
    fun withoutFavouritesTheFavouriteTabShowsItsEmptyView() {
        TabsApp.start()
        val favourite = TabsApp.host(MediaMyFavoriteFragment.newInstance())
        TabsApp.waitFor { favourite.binding.itemMediaEmptyFavoriteView.root.isShown }
        // The empty view and the list are never both shown: with no favourites, the list stays
        // hidden.
        assertTrue(!favourite.binding.myFavoriteRecyclerView.isShown)
    }
}
