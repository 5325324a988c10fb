package com.privovio.android_linenrufuture

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.android_linenrufuture.module.forum.ForumSettingInfoImpl
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.almevia.module.cache.LoginCacheDatabase
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.application_crm.CRMManager
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.android_linenrufuture.view.LaunchActivity
import android.app.Notification
import android.app.NotificationManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import com.google.firebase.messaging.RemoteMessage
import com.privovio.android_linenrufuture.model.cmnotification.LinEnRuFutureMessagingService
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandIn

/**
 * The app's jobs from its start: the real Application and its whole Koin graph, driven through the
 * screens by the start command's host against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val host = StartApp()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = newProcess()

    @After
    fun stop() {
        host.activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // What the screens left for the main looper (compose's frames too) runs before the process ends.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(50) } }
        endProcess()
    }

    /**
     * Starts the launcher with [remoteConfig] and the marquee the remote config always holds served
     * as the remote config (null: the values configured for the app).
     */
    private fun launch(remoteConfig: Map<String, String>? = emptyMap()) {
        FirebaseRemoteConfig.setRemoteValues(remoteConfig?.let { MarketApp.marquee + it })
        host.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun texts() = host.views().filterIsInstance<android.widget.TextView>().map { it.text.toString() }

    /** Job 1 and 2: the backend Setting is filled from the remote config; a usable app routes a new user to login. */
    @Test
    fun startRoutesANewUserToLogin() {
        val setting = getKoin().get<Setting>(BACKEND2_SETTING)
        assertEquals(53, setting.appId)
        assertEquals("https://mobile.service.example/", setting.domainUrl)
        launch()
        host.settle(10) { host.current() is AlmeViaMainActivity }
        assertEquals(texts().toString(), AlmeViaMainActivity::class.java, host.current()?.javaClass)
    }

    /** Job 2: a forced update stops at the launch screen; its confirm opens the store and ends the app. */
    @Test
    fun forcedUpdateOpensTheStore() {
        launch(mapOf("appStatus" to "-1"))
        host.settle(10) { host.find(app.getString(R.string.launch_dialog_new_app_version_available_title)) != null }
        assertTrue(texts().contains(app.getString(R.string.launch_dialog_do_update_content)))
        host.find("confirm_textView")!!.tap()
        host.settle(3) { host.current()?.isFinishing == true }
        assertTrue(host.current() is LaunchActivity && host.current()!!.isFinishing)
        assertEquals("market://details?id=com.privovio.android_linenrufuture", host.external.single().dataString)
    }

    /** Job 2: a suggested update only asks; its cancel goes on to login. */
    @Test
    fun suggestedUpdateCanBeDeclined() {
        launch(mapOf("appStatus" to "-2"))
        host.settle(10) { host.find(app.getString(R.string.launch_dialog_new_app_version_suggest_title)) != null }
        host.find("cancel_textView")!!.tap()
        host.settle(10) { host.current() is AlmeViaMainActivity }
        assertEquals(texts().toString(), AlmeViaMainActivity::class.java, host.current()?.javaClass)
    }

    /** Types the seeded member's account on the login screen the launch screen opened. */
    private fun logIn() {
        host.settle(10) { host.find("touch_view") != null || host.find("login_button") != null }
        host.find("touch_view")?.tap()
        host.settle(5) { host.find("login_button") != null }
        (host.find("account_editText") as android.widget.EditText).setText("member@mail.example")
        (host.find("password_editText") as android.widget.EditText).setText("password123")
        host.find("login_button")!!.tap()
        host.settle(15) { host.activities.any { it.get() is MainActivity } }
    }

    /** Leaves the tutor the main screen opened for a member who has not read it, after reading it for [seconds]. */
    private fun closeTutor(seconds: Int = 0) {
        host.settle(5) { host.current() is TutorActivity }
        assertTrue(host.current() is TutorActivity)
        host.settle(seconds)
        host.current()!!.onBackPressed()
        host.settle(5) { host.current() is MainActivity }
    }

    /** Closes the trial-ended dialog of a free member, as its 繼續免費 button does. */
    private fun closeTrialDialog() {
        host.settle(3) { host.find("free_button")?.isShown == true }
        host.find("free_button")!!.tap()
    }

    private val main get() = host.current() as MainActivity

    /** Job 3: the login library hands a member to the main screen; logout hands back to login. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun memberLogsInAndOut() {
        launch()
        logIn()
        closeTutor()
        assertEquals("1001", getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberId)
        closeTrialDialog()
        host.find("main_tab_more")!!.tap()
        host.settle(1)
        host.find("user_profile_imageButton")!!.tap()
        host.settle(5) { host.current() is PersonalProfileActivity }
        host.find("logout_button")!!.tap()
        host.settle(10) { host.current() is AlmeViaMainActivity }
        assertTrue(host.current() is AlmeViaMainActivity && host.find("login_button") != null)
    }

    /**
     * Job 4: the tabs follow the bottom bar; a free member past the trial gets the trial-expired
     * dialog; the board's marquee shows the configured text until its close button hides it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun mainScreenShowsItsTabs() {
        launch(null)
        logIn()
        closeTutor()
        host.settle(3) { main.trialTimesUpDialog?.isAdded == true }
        assertEquals(true, main.trialTimesUpDialog?.isAdded)
        host.settle(30) { composeView("稍後再說") != null }
        composeView("稍後再說")!!.tapText("稍後再說")
        closeTrialDialog()
        host.settle(3) { host.find("marquee_textView") != null }
        assertEquals("升級專業版看即時訊號", (host.find("marquee_textView") as android.widget.TextView).text.toString())
        host.find("close_marquee_imageView")!!.tap()
        assertNull(host.find("marquee_textView"))
        val pager = main.findViewById<ViewPager2>(R.id.main_activity_fragment_container_viewpager)
        assertEquals(4, pager.adapter?.itemCount)
        host.find("main_tab_media_content")!!.tap()
        host.settle(1)
        assertEquals(2, pager.currentItem)
    }

    /** Job 5: a push shows a notification; opening it starts the app, and after login the main screen shows the tab it names. */
    @Test
    fun pushOpensTheTabItNames() {
        val push = RemoteMessage.Builder("app@fcm.example")
            .setData(mapOf("sn" to "7", "title" to "Weekly report", "msg" to "Out now", "deeplink" to "https://link.example/?type=main&tab=3"))
            .build()
        Robolectric.buildService(LinEnRuFutureMessagingService::class.java).create().get().onMessageReceived(push)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Weekly report", notification.extras.getString(Notification.EXTRA_TITLE))
        FirebaseRemoteConfig.setRemoteValues(MarketApp.marquee)
        host.start(shadowOf(notification.contentIntent).savedIntent)
        logIn()
        closeTutor()
        val pager = main.findViewById<ViewPager2>(R.id.main_activity_fragment_container_viewpager)
        host.settle(2) { pager.currentItem == 3 }
        assertEquals(3, pager.currentItem)
    }

    /** The compose view of the current screen or its dialogs that shows [text] with an area. */
    private fun composeView(text: String) = host.views().filterIsInstance<ViewRootForTest>().firstOrNull { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && !node.boundsInWindow.isEmpty
        }
    }

    /**
     * Job 4: the ad notice the remote config names shows on the main screen, the tutor read for
     * more than 5 s first; a button's link goes where it names, a button without one closes the notice.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun adNoticeLeadsWhereItsButtonsName() {
        // The configured notice under an id of its own: mainScreenShowsItsTabs sees the configured id today in this JVM.
        val symeTo = JSONObject(File(System.getProperty("standin.dir"), "data/remoteconfig.json").readText()).getJSONArray("SymeTo")
        launch(mapOf("SymeTo" to symeTo.apply { getJSONObject(0).put("id", 8) }.toString()))
        logIn()
        closeTutor(8)
        host.settle(30) { composeView("看講座") != null }
        composeView("看講座")!!.tapText("看講座")
        // The 學習 tab on its 講座 page.
        host.settle(10) { host.find("lecture_tabLayout") != null }
        val tabs = host.find("main_content_tabLayout") as TabLayout
        assertEquals("講座", tabs.getTabAt(tabs.selectedTabPosition)?.text)
        composeView("稍後再說")!!.tapText("稍後再說")
        host.settle(10) { composeView("稍後再說") == null }
        assertEquals(null, composeView("看講座"))
    }

    /** Job 4: a dynamic link that reaches the launcher while the main screen lives opens the screen it names. */
    @Test
    fun dynamicLinkOpensTheScreenItNames() {
        launch()
        logIn()
        closeTutor()
        val link = "https://link.example/?type=notice&notice=monitor"
        val intent = Intent(app, LaunchActivity::class.java).setData(Uri.parse(link))
        // Play services hands a resolved link to the app in this extra.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(link, link, 0, 0L, Bundle(), null), intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        host.start(intent)
        host.settle(30) { host.current() is NotificationMainActivity }
        assertEquals(NotificationMainActivity::class.java, host.current()?.javaClass)
    }

    /**
     * Job 6: the white list and the forum read the member through the app's pieces: a guest must
     * log in, a member whose e-mail domain the remote config lists may talk, and the forum's answer
     * to a member without a bound phone opens phone binding.
     */
    @Test
    fun whiteListAndForumReadTheMember() {
        launch(mapOf("forumEmailWhitelist" to """["@mail.example"]"""))
        host.settle(10) { host.current() is AlmeViaMainActivity }
        val check = { runBlocking { getKoin().get<WhiteListInspectorChainUseCase>()() } }
        assertEquals(WhiteListInspectorResult.NeedLoginOrRegister, check())
        logIn()
        closeTutor()
        assertEquals(WhiteListInspectorResult.CanTalk, check())
        val forumSetting = ForumSettingInfoImpl(true, 340639L, false)
        assertEquals(UserInfo("member@mail.example", false, true, UserAuthority.FREE), forumSetting.userInfo)
        forumSetting.forumWhiteListResultListener.onCheck(main, WhiteListInspectorResult.NeedGalviLor)
        host.settle(1)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        host.settle(5) { host.current() is MemberGalviLorInputActivity }
        assertTrue(host.current() is MemberGalviLorInputActivity)
    }

    companion object {
        /**
         * A new process: the singletons an earlier test's app made in this JVM go, the manifest's
         * providers are created, then the Application starts again on them.
         */
        fun newProcess() {
            StandIn.reset()
            stopKoin()
            clearProcess()
            StartApp.installProviders()
            RuntimeEnvironment.getApplication().onCreate()
        }

        /** The process ends: its graph, its singletons and the listeners the Application registered go. */
        fun endProcess() {
            stopKoin()
            clearProcess()
            ForumLogger.removeEventListener()
            LoggerAdapter.removeListener()
        }

        private fun clearProcess() {
            LoginCacheDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
                (field.get(null) as LoginCacheDatabase?)?.close()
                field.set(null, null)
            }
            for (type in listOf(AlmeViaSharedPreferenceManager::class.java, AnalyticsAgent::class.java, CRMManager::class.java)) {
                type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            }
            WorkManagerImpl.setDelegate(null)
            FirebaseApp.clearInstancesForTest()
            // Each app's Crashlytics wraps the handler it finds; the chain earlier apps left goes (an
            // uncaught error would wait once per link), back to the handler under it.
            Thread.setDefaultUncaughtExceptionHandler(generateSequence(Thread.getDefaultUncaughtExceptionHandler()) { handler ->
                handler.takeIf { it.javaClass.simpleName == "CrashlyticsUncaughtExceptionHandler" }?.let {
                    it.javaClass.getDeclaredField("defaultHandler").apply { isAccessible = true }.get(it) as Thread.UncaughtExceptionHandler?
                }
            }.lastOrNull())
            FirebaseRemoteConfig.setRemoteValues(emptyMap())
            FirebaseRemoteConfig.getInstance().reset()
            // Compose watches state writes from a collector on the main looper, which each test starts
            // anew: the next composition starts it again.
            Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("started")
                .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(false) }
        }
    }
}
