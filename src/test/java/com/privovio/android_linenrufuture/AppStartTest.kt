package com.privovio.android_linenrufuture

import com.privovio.almevia.view.base.AlmeViaMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The app's start through the real Application and its whole Koin graph, driven by the start
 * command's host against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val host = StartApp()

    @After
    fun stop() {
        stopKoin()
    }

    /** Job 1 and 2: the backend Setting is filled from the remote config; a usable app routes a new user to login. */
    @Test
    fun startRoutesANewUserToLogin() {
        val app = RuntimeEnvironment.getApplication()
        val setting = getKoin().get<Setting>(BACKEND2_SETTING)
        assertEquals(53, setting.appId)
        assertEquals("https://mobile.service.example/", setting.domainUrl)
        StartApp.installProviders()
        host.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        host.settle(10) { host.current() is AlmeViaMainActivity }
        assertEquals(AlmeViaMainActivity::class.java, host.current()?.javaClass)
    }
}
