package com.privovio.community.page

import com.privovio.community.CommunityTest
import org.junit.Test

class ExploreTest : CommunityTest() {
    @Test
    fun explore() {
        val host = openCommunity(tab = java.io.File("/tmp/community-tab").readText().trim().toInt())
        idle(3000)
        val root = host.get().window.decorView
        val l = view(root, "forumPostRecyclerView") as androidx.recyclerview.widget.RecyclerView
        waitUntil { (l.adapter?.itemCount ?: 0) >= 8 }
        view(row(l, "Rules of the board"), "likeButton").performClick()
        idle(2000)
        println("TEXTS " + texts(root))
        println("IDS " + views(root).mapNotNull { it.idName() }.distinct())
        println("HEARD " + host.get().heard)
        val prefs = org.koin.java.KoinJavaComponent.getKoin().get<com.privovio.community.utils.CommunitySharedPreferences>(com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME)
        println("TEXTS rank=${prefs.userRank} author=${prefs.authorId}")
        views(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.idName() != null }.forEach { rv ->
            println("RV ${rv.idName()} count=${rv.adapter?.itemCount} children=${rv.childCount} h=${rv.height}")
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) { rv.scrollToPosition(i); idle(100); (0 until rv.childCount).map { rv.getChildAt(it) }.forEach { c -> println("ROW $i ${rv.getChildAdapterPosition(c)} ${c.javaClass.simpleName} h=${c.height} shown=${c.isShown} " + generateSequence(listOf(c)) { l -> l.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() } }.takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<android.widget.TextView>().map { "${it.idName()}=${it.text}/${it.visibility}" }.toList()) } }
        }
    }
}
