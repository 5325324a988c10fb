package com.privovio.android_linenrufuture

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.almevia.module.cache.LoginCacheDatabase
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.application_crm.CRMManager
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.android_linenrufuture.view.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StandIn

/**
 * The app's jobs from its start: the real Application and its whole Koin graph, driven through the
 * screens by the start command's host against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val host = StartApp()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A new process: the singletons an earlier test's app made in this JVM go, the manifest's
     * providers are created, then the Application starts again on them.
     */
    @Before
    fun start() {
        StandIn.reset()
        stopKoin()
        clearProcess()
        StartApp.installProviders()
        app.onCreate()
    }

    @After
    fun stop() {
        host.activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        clearProcess()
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
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().reset()
    }

    /** Starts the launcher with [remoteConfig] served as the remote config. */
    private fun launch(remoteConfig: Map<String, String> = emptyMap()) {
        FirebaseRemoteConfig.setRemoteValues(remoteConfig)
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
        host.find("confirm_textView")!!.performClick()
        host.settle(3) { host.current()?.isFinishing == true }
        assertTrue(host.current() is LaunchActivity && host.current()!!.isFinishing)
        assertEquals("market://details?id=com.privovio.android_linenrufuture", host.external.single().dataString)
    }

    /** Job 3 and 4: a member logs in from the launch screen and lands on the main screen's tabs. */
    @Test
    fun memberLogsInToTheMainScreen() {
        launch()
        host.settle(10) { host.find("touch_view") != null }
        host.find("touch_view")!!.performClick()
        host.settle(5) { host.find("login_button") != null }
        (host.find("account_editText") as android.widget.EditText).setText("member@mail.example")
        (host.find("password_editText") as android.widget.EditText).setText("password123")
        host.find("login_button")!!.performClick()
        host.settle(15) { host.current() is MainActivity }
        assertEquals(texts().toString(), MainActivity::class.java, host.current()?.javaClass)
        assertEquals("1001", getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberId)
    }
}
