/*
 * One test opens the community and taps a post's author avatar and its TAIEX stock tag. It then
 * reads the strings the host activity collected in heard. Last, it checks that
 * CommunityHelper.logout resets the member fields in the community's named shared preferences.
 */
package com.privovio.community.page

import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.CommunityHelper
import com.privovio.community.utils.CommunitySharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/**
 * Job 11: what the module tells its host (an author's avatar and a stock tag tapped, the
 * pages' analytics times), and the host's logout, which forgets the member.
 */
class HostHooksTest : CommunityTest() {

    @Test
    fun theHostHearsTapsAndEventsAndLogsOut() {
        val host = openCommunity()
        val list = view(host.get().window.decorView, "forumPostRecyclerView") as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) >= 5 }
        val post = row(list, "Welcome to the club")
        view(post, "profileImageView").tap()
        clickText(post, "TAIEX")
        // The stock tag is tapped last, so waiting for its entry lets the author entry and the
        // analytics "start " entry be checked at once.
        waitUntil { "stock TWA00 TAIEX" in host.get().heard }
        val heard = host.get().heard
        assertTrue(heard.toString(), "author 5003 Carol" in heard)
        assertTrue(heard.toString(), heard.any { it.startsWith("start ") })

        // The preferences are fetched from Koin by their named qualifier, the same instance the
        // module writes the logged-in member to.
        val prefs = getKoin().get<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME)
        assertEquals(5001L, prefs.authorId)
        CommunityHelper.logout()
        // Logout clears the preferences asynchronously, so the test polls for authorId -1 before
        // it checks that guid is empty.
        waitUntil { prefs.authorId == -1L }
        assertEquals("", prefs.guid)
    }
}
