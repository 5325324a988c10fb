package com.privovio.stockauthorityforum

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.community.CommunityTest
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.cunstomgroup.di.customGroupBaseModule
import com.privovio.cunstomgroup.di.customGroupDatabaseModule
import com.privovio.cunstomgroup.di.customGroupModelModule
import com.privovio.cunstomgroup.di.customGroupViewModelModules
import com.privovio.cunstomgroup.model.group.cache.CustomGroupCacheInMemoryImpl
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.stockauthorityforum.di.forumMainModule
import com.privovio.stockauthorityforum.di.forumViewModelModule
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.view.forum.Board
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StandIn

/**
 * The forum and the custom groups through their own Koin modules, the community white-list chain
 * and the backend ones, against the stand-in server, until the app's Application is in the build.
 * The host's part (the paid state, the forum setting, the custom-group setting) is played here.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
abstract class ForumTest : CommunityTest() {
    @Before
    fun startForum() {
        HostRecord.clear()
        // The custom groups' cache lives as long as the process; every test starts as the app does, with it empty.
        runBlocking { CustomGroupCacheInMemoryImpl.getInstance().deleteAll(HostCustomGroupSetting.groupType.marketType) }
        loadKoinModules(
            listOf(
                oceanServiceModule, mobileOceanServiceModule, commonServiceModule, customGroup2ServiceModule,
                authorizationServiceModule, forumMainModule, forumViewModelModule,
                customGroupBaseModule, customGroupDatabaseModule, customGroupModelModule, customGroupViewModelModules,
                module { single<CustomGroupSetting> { HostCustomGroupSetting } }
            )
        )
    }

    /**
     * Makes the signed-in member paid, through the stand-in's own call (only a test may); the app's
     * white-list parameter counts a paid member as VIP.
     */
    fun pay(member: Member = ALICE) {
        StandIn.call("setPaid", "guid" to member.guid)
        host.isVip = isPaid()
    }

    /** What the app holds: whether the signed-in member has paid, asked of the authorization service. */
    fun isPaid(): Boolean = runBlocking {
        getKoin().get<AuthorizationWeb>().hasAuth(Type.MOBILE_PAID, 53).getOrThrow().hasAuthorization == true
    }

    /** The setting the app's forum tab hands the board: it may read when the member has paid. */
    fun boardSetting(member: Member = ALICE, canRead: Boolean = isPaid(), channelId: Long = BOARD) = HostForumSetting(
        canReadContent = canRead, forumChannelId = channelId, userCanPost = true, guid = member.guid,
        author = Author(member.channelId, member.name, "https://mobile.service.example/avatar/${member.channelId}.png"),
        userInfo = UserInfo(host.userEmail, host.isGuest, false, if (isPaid()) UserAuthority.VIP else UserAuthority.FREE)
    )

    /** Logs in, pays and opens the club board, waiting for its first page (announcement and 15 posts). */
    fun openBoard(member: Member = ALICE): Board {
        login(member.email)
        pay(member)
        val board = Board(show(ForumFragment.newInstance(boardSetting(member))))
        waitUntil { board.rows().size == 18 }
        return board
    }

    /** [member] replies to a post, through the backend SDK (the member is logged in for it). */
    fun replyAs(member: Member, articleId: Long, content: String) {
        login(member.email)
        runBlocking { getKoin().get<MobileOceanWeb>().replyArticle("", articleId, content, false, null).getOrThrow() }
    }

    /**
     * Like waitUntil, but the main looper's clock moves on too (20 ms a turn), for the screens that
     * wait on it (the search's debounce).
     */
    fun waitWithClock(done: () -> Boolean) = waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /** Confirms the dialog on screen. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).run { waitWithClock { width > 0 }; tap() }
    }

    /** Opens [fragment] in a plain activity, as the app's forum tab does. */
    fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The app's custom-group setting: Taiwan groups (which show popular stocks), in Traditional Chinese. */
    object HostCustomGroupSetting : CustomGroupSetting {
        override val groupType: GroupType = GroupType.Tw
        override val language: Language = Language.TRADITIONAL_CHINESE
        override val marketTypes: List<MarketType> = listOf(MarketType.Unknown, MarketType.Tse(), MarketType.Otc())
    }

    /** What the host was told: white-list results and upgrade clicks. */
    object HostRecord {
        val whiteListResults = mutableListOf<WhiteListInspectorResult>()
        val upgradeClicks = mutableListOf<Activity>()
        /** The stock pages the host was asked to open, as "key name". */
        val stockPages = mutableListOf<String>()
        fun clear() {
            whiteListResults.clear()
            upgradeClicks.clear()
            stockPages.clear()
        }
    }

    /** The host's stock page: a search result or popular stock opens it. */
    @Parcelize
    class HostStockPage : IGoToSingleDataPage {
        override fun onClick(activity: Activity, key: String, name: String) {
            HostRecord.stockPages += "$key $name"
        }
    }

    @Parcelize
    class HostForumSetting(
        override val canReadContent: Boolean,
        override val forumChannelId: Long,
        override val userCanPost: Boolean,
        override val author: Author,
        override val userInfo: UserInfo,
        override val guid: String,
        override val appId: Int = 53,
        override val whiteListEmailDomainList: List<String> = emptyList()
    ) : ForumSettingInfo, NoAuthButtonClickAction, ForumWhiteListResultListener, StockTagClickAction,
        StockTagChoosePageSetting, ForumLoggerListener {
        override val noAuthButtonClickAction: NoAuthButtonClickAction get() = this
        override val forumWhiteListResultListener: ForumWhiteListResultListener get() = this
        override val stockTagClickAction: StockTagClickAction get() = this
        override val stockTagChoose: StockTagChoosePageSetting get() = this
        override val forumLoggerListener: ForumLoggerListener get() = this
        override val searchViewStyle: SearchViewStyle get() = SearchViewStyle()

        /** The host opens its purchase screen. */
        override fun onClick(activity: Activity) {
            HostRecord.upgradeClicks += activity
            activity.startActivity(Intent(PURCHASE))
        }

        override fun onCheck(context: Context, whiteListInspectorResult: WhiteListInspectorResult) {
            HostRecord.whiteListResults += whiteListInspectorResult
        }

        override fun onClick(commKey: String, stockName: String, activity: Activity) = Unit

        override fun logForumEvent(event: ForumEvent, node: AnalyzeNode?) = Unit
    }

    /** A seeded member (stubs/server/data/members.json) and the forum channel ocean.json gives them. */
    class Member(val email: String, val guid: String, val channelId: Long, val name: String)

    companion object {
        /** The club board of ocean.json: Carol (5003) created it, Bob (5002) manages it, Alice (5001) is a member. */
        const val BOARD = 9002L
        val ALICE = Member("member@mail.example", "7b7e3c1a-0001-4c1e-9a10-000000001001", 5001, "Alice")
        val BOB = Member("second@mail.example", "7b7e3c1a-0002-4c1e-9a10-000000001002", 5002, "Bob")
        const val PURCHASE = "test.host.PURCHASE"
    }
}
