package com.privovio.community

import android.app.Application
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privovio.android_linenrufuture.CommunityHostActivity
import com.privovio.android_linenrufuture.tap
import com.privovio.community.variable.forum.post.head.Author
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.note_extension.di.noteExtensionServiceModule
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.community.di.communityBaseModule
import com.privovio.community.di.communityDatabaseModule
import com.privovio.community.di.communityHelperModule
import com.privovio.community.di.communityLocalDataSourceModule
import com.privovio.community.di.communityParserModule
import com.privovio.community.di.communityRemoteDataSourceModule
import com.privovio.community.di.communityRemoteServiceModule
import com.privovio.community.di.communityRepositoryModule
import com.privovio.community.di.communityUseCaseModule
import com.privovio.community.di.communityViewModelModule
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import com.privovio.community_white_list.di.whiteListModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandIn

/**
 * The community module and the white list through their own Koin modules and the backend ones,
 * against the stand-in server (reset before each test), until the app's Application is in the
 * build. The host's part (the white-list parameter) is [host].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
abstract class CommunityTest {
    val setting: Setting get() = getKoin().get(BACKEND2_SETTING)

    /** What the host tells the white-list chain about the member. */
    val host = HostWhiteListParameter()

    @Before
    fun startCommunity() {
        StandIn.reset()
        // Android names the app's process after its package when the manifest names none; Robolectric does that
        // only on the package manager's copy once the application has meta-data, and WorkManager, seeing no
        // default process, then runs no work.
        RuntimeEnvironment.getApplication().applicationInfo.apply { processName = packageName }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(backendModules + communityModules + module { single<WhiteListParameter>(WHITE_LIST_PARAM) { host } })
        }
        setting.apply {
            appId = 53
            clientId = "YOUR_CLIENT_ID"
            domainUrl = "https://mobile.service.example/"
        }
    }

    @After
    fun stopCommunity() {
        stopKoin()
    }

    /** Logs in as a seeded member (password "password123", sent as its MD5) the way the login library does. */
    fun login(email: String = "member@mail.example") = runBlocking {
        val tokens = getKoin().get<IdentityProviderWeb>().loginByEmail(email, "482c811da5d5b4bc6d497ffa98491e38").getOrThrow()
        setting.accessToken = AccessToken(tokens.accessToken!!)
        setting.identityToken = IdentityToken(tokens.idToken!!)
        setting.refreshToken = tokens.refreshToken!!
        host.isGuest = false
        host.userEmail = email
    }

    /** The member's forum channel as the host tells the community (member 1001 is channel 5001, Alice). */
    val alice = Author(5001L, "https://mobile.service.example/avatar/5001.png", "Alice")

    /**
     * Logs in as member 1001 and opens the community home on [tab] in the example's host activity,
     * as a host app would.
     */
    fun openCommunity(tab: Int = 0, isProUser: Boolean = true, author: Author = alice): ActivityController<CommunityHostActivity> {
        if (setting.identityToken.memberGuid.isEmpty()) login()
        val intent = CommunityHostActivity.intent(
            RuntimeEnvironment.getApplication(), author, setting.identityToken.memberGuid, tab, isProUser
        )
        return Robolectric.buildActivity(CommunityHostActivity::class.java, intent).setup().also { idle() }
    }

    /** Runs the main looper for a moment (the work behind it runs on other threads). */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            // The looper's clock moves with the real one, so frames (layout, scrolling) come too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The activity the app started last (and takes it off the list), built and shown. */
    inline fun <reified A : Activity> nextActivity(): ActivityController<A> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("no activity started")
        check(intent.component?.className == A::class.java.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(A::class.java, intent).setup().also { idle() }
    }

    /** The shown views under [root] (depth first). */
    fun views(root: View): List<View> = generateSequence(listOf(root)) { level ->
        level.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
    }.takeWhile { it.isNotEmpty() }.flatten().filter { it.isShown }.toList()

    /** The texts shown under [root]. */
    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /**
     * The shown view with the resource id [name] (or its view-binding name) under [root]; the last
     * one, as a user sees the front one.
     */
    fun view(root: View, name: String): View = views(root).lastOrNull { it.idName() == name || it.idName()?.camel() == name }
        ?: error("no view $name in ${views(root).mapNotNull { it.idName() }}")

    fun View.idName(): String? = if (id == View.NO_ID) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

    private fun String.camel() = split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar(Char::uppercase) }.joinToString("")

    /** Taps the shown text [text] under [root] at its centre, as a finger does (the view under it that takes taps gets it). */
    fun clickText(root: View, text: String) {
        val view = views(root).lastOrNull { it is TextView && it.text.toString() == text } ?: error("no '$text' in ${texts(root)}")
        view.tap()
        idle()
    }

    /** The list's row (scrolled into view) whose texts hold [text]. */
    fun row(list: RecyclerView, text: String): View {
        // The list may still be filling in (the page, then its announcements): a few passes.
        repeat(5) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                idle(60)
                val child = (0 until list.childCount).map(list::getChildAt)
                    .firstOrNull { list.getChildAdapterPosition(it) == position && text in allTexts(it) }
                if (child != null) return child
            }
            idle()
        }
        error("no row with '$text' in the list")
    }

    /** The texts under [root], shown or not. */
    fun allTexts(root: View): List<String> = generateSequence(listOf(root)) { level ->
        level.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
    }.takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The dialog on top (a dialog fragment's, a bottom sheet's or an alert's): the last one shown that still shows. */
    fun dialog(): Dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } ?: error("no dialog shown")

    /** Taps an alert's button ([which]: DialogInterface.BUTTON_POSITIVE, ...). */
    fun clickAlert(which: Int = DialogInterface.BUTTON_POSITIVE) {
        when (val shown = dialog()) {
            is androidx.appcompat.app.AlertDialog -> shown.getButton(which).tap()
            is android.app.AlertDialog -> shown.getButton(which).tap()
            else -> error("not an alert: $shown")
        }
        idle()
    }

    /** The toast shown last. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Runs the main looper until [done] holds (the work behind it runs on other threads), at most a minute (a busy machine). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    companion object {
        /** The backend modules the app loads that the community calls need. */
        val backendModules = listOf(
            backendBaseModule, identityProviderServiceModule, cellphoneServiceModule, commonServiceModule,
            realtimeAfterMarketServiceModule, mobileOceanServiceModule, oceanServiceModule, notesServiceModule,
            mediaServiceModule, noteExtensionServiceModule, profileServiceModule, videoChannelServiceModule
        )

        /** The community's own modules, as the app loads them, and the white list's. */
        val communityModules = listOf(
            communityBaseModule, communityViewModelModule, communityRepositoryModule, communityLocalDataSourceModule,
            communityRemoteDataSourceModule, communityDatabaseModule, communityRemoteServiceModule,
            communityHelperModule, communityUseCaseModule, communityParserModule, whiteListModule
        )
    }

    class HostWhiteListParameter(
        override var emailDomainList: List<String> = emptyList(),
        override var userEmail: String = "",
        override var isGalviLor: Boolean = false,
        override var isCellphoneLogin: Boolean = false,
        override var isGuest: Boolean = true,
        override var isVip: Boolean = false
    ) : WhiteListParameter
}
