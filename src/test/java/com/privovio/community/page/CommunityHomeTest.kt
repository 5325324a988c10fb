package com.privovio.community.page

import com.google.android.material.tabs.TabLayout
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 1: the community home in a host activity: its six tabs, switching them, and the back press
 * (the page first, then the host).
 */
class CommunityHomeTest : CommunityTest() {

    @Test
    fun homeShowsTheTabsAndTheBackPressReachesTheHost() {
        val host = openCommunity()
        val root = host.get().window.decorView
        val tabs = view(root, "communityMainTabLayout") as TabLayout
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("討論", "相片", "文章", "影音", "直播", "學院"), names)

        tabs.getTabAt(1)!!.view.tap()
        idle()
        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(host.get().heard.toString(), host.get().heard.any { it.startsWith("event ") })

        // The back arrow is the host's: it closes the community.
        view(root, "mainBackImageView").tap()
        assertTrue(host.get().isFinishing)
    }
}
