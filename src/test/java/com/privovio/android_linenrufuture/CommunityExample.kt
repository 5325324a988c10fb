package com.privovio.android_linenrufuture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.privovio.analytics.user.model.event.UserEvent
import com.privovio.community.model.analytics.CommunityEventListener
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.outevent.CommunityOutEventReceiver
import com.privovio.community.page.main.BackPressesHandler
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.forum.post.footer.PostFooterStyle
import com.privovio.community.style.main.CommunityMainStyle
import com.privovio.community.variable.CommunityTabSelect
import com.privovio.community.variable.CommunityUseParam
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The community module's example: a plain host activity that shows CommunityMainFragment with a
 * CommunityUseParam, as a host app would, and registers the module's hooks while it lives (the
 * out-events receiver and the analytics listener). The start command opens it when given the word
 * [CommunityHostActivity.WORD].
 */
class CommunityHostActivity : AppCompatActivity(), CommunityMainFragment.OnCommunityMainBackPressListener {

    /** What the module told the host, in order (out-events and analytics events), for a look or a test. */
    val heard = mutableListOf<String>()

    private val receiver = object : CommunityOutEventReceiver() {
        override fun onAuthorAvatarClick(author: Author) = tell("author ${author.id} ${author.displayName}")
        override fun onStockTagClick(stockTag: StockTag) = tell("stock ${stockTag.stockKey} ${stockTag.stockName}")
        override fun onWritingNoAuth() = tell("writing no auth")
        override fun onForumNoAuth() = tell("forum no auth")
        override fun onVideoNoAuth() = tell("video no auth")
    }

    private val analytics = object : CommunityEventListener {
        override fun onEvent(event: UserEvent) { heard += "event ${event.name}" }
        override fun onTimeEventStart(event: UserEvent) { heard += "start ${event.name}" }
        override fun onTimeEventEnd(event: UserEvent) { heard += "end ${event.name}" }
    }

    private fun tell(what: String) {
        heard += what
        Toast.makeText(this, what, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommunityOutEventManager.register(this, receiver)
        CommunityLogger.registerEventListener(analytics)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CommunityMainFragment.newInstance(param()), CommunityMainFragment.TAG)
                .commitNow()
        }
    }

    override fun onDestroy() {
        CommunityOutEventManager.unregister(this, receiver)
        CommunityLogger.removeEventListener()
        super.onDestroy()
    }

    /** The community's pages take the back press first; the host finishes when they let it go. */
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentByTag(CommunityMainFragment.TAG) as? BackPressesHandler
        if (page?.onBackPressed() != false) super.onBackPressed()
    }

    override fun onCommunityMainBackPress() = finish()

    /** The parameter a host passes: who the member is (from the intent) and which club and tabs. */
    private fun param(): CommunityUseParam {
        val author = intent.getParcelableExtra<Author>(EXTRA_AUTHOR) ?: Author(-1L, null, "")
        return CommunityUseParam(
            appId = 53,
            guid = intent.getStringExtra(EXTRA_GUID).orEmpty(),
            author = author,
            communityId = CLUB_ID,
            providerAuthority = "$packageName.forum.fileprovider",
            course = "https://www.finance.example/course/",
            tabSelect = CommunityTabSelect(selectedIdx = intent.getIntExtra(EXTRA_TAB, 0)),
            forumPageSelect = ForumPageSelect(isShowAnnouncement = true, isShowPromotions = true),
            notesTags = listOf("futures"),
            isProUser = intent.getBooleanExtra(EXTRA_PRO, true),
            mainStyle = mainStyle(),
            youtubeChannelId = "UC-futures"
        )
    }

    /**
     * The club shows its announcements (managers may pin posts) and the posts' third button
     * bookmarks them.
     */
    private fun mainStyle(): CommunityMainStyle {
        val card = ForumPostCardStyle(footerStyle = PostFooterStyle(showBookmarkOption = true))
        return CommunityMainStyle(
            forumStyle = CommunityForumStyle(
                isShowAnnounce = true, postCardStyle = card, postDetailStyle = ForumPostDetailStyle(postCardStyle = card)
            )
        )
    }

    companion object {
        /** The start command's word for this example. */
        const val WORD = "community"

        /** The club the example shows (seeded in the stand-in's ocean.json). */
        const val CLUB_ID = 9001L

        private const val EXTRA_AUTHOR = "author"
        private const val EXTRA_GUID = "guid"
        private const val EXTRA_TAB = "tab"
        private const val EXTRA_PRO = "pro"

        /**
         * Opens the community home for the member [author] (its forum channel) with [guid]
         * (the member's guid), on tab [tab] (0 forum, 1 photo, 2 writing, 3 video, 4 live, 5 course).
         */
        fun intent(context: Context, author: Author, guid: String, tab: Int = 0, isProUser: Boolean = true): Intent =
            Intent(context, CommunityHostActivity::class.java)
                .putExtra(EXTRA_AUTHOR, author)
                .putExtra(EXTRA_GUID, guid)
                .putExtra(EXTRA_TAB, tab)
                .putExtra(EXTRA_PRO, isProUser)

        /**
         * The seeded member the start command shows the example as: member 1002 (second@mail.example),
         * forum channel 5002, a manager of the club in the stand-in's ocean.json, so pin and unpin show.
         */
        val seededAuthor = Author(5002L, "https://mobile.service.example/avatar/5002.png", "Bob")

        /**
         * The start command's way in with [WORD]: logs in as the seeded member through the login
         * library's provider (which keeps the tokens in the backend setting), as its login screen
         * does, and gives the intent that opens the example for that member.
         */
        fun start(context: Context): Intent {
            LibraryExamples.signIn("second@mail.example")
            return intent(context, seededAuthor, getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberGuid)
        }
    }
}
