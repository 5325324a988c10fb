/*
 * Drives RemoteConfigImpl under Robolectric by setting the Firebase remote values before each
 * updateAppConfig call and reading back the app config it builds. With no remote values, the app
 * config comes from the library's defaults file. Setting appStatus codes then selects which
 * AppStatus comes back. Each setRemoteValues call replaces the earlier map rather than merging
 * with it, which is why the later statuses carry an empty announcement.
 */
package com.privovio.remoteconfig_library

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app config and the app-status gate come from the remote values, over the library's defaults file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own RemoteConfigImpl.
     */
    private val remoteConfig = RemoteConfigImpl(RuntimeEnvironment.getApplication(), FirebaseRemoteConfig.getInstance())

    @Test
    fun defaultsThenMaintenanceAndUpdateGates() = runBlocking {
        // An empty map leaves every field to the defaults file.
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        val defaults = remoteConfig.updateAppConfig(RemoteConfigSettingImpl(21)).getOrThrow().appConfig
        assertEquals(AppStatus.CanUse(""), defaults.appStatus)
        assertEquals("wss://www.service.example:8097", defaults.realtimeConfig.realtimeWebSocketUrl)
        assertEquals("https://mobile.service.example/", defaults.apiConfig.serverUrl)

        FirebaseRemoteConfig.setRemoteValues(mapOf("appStatus" to "0", "statusAnnouncement" to "系統維護中"))
        // getOrThrow unwraps the Result; the update result it yields also carries its own
        // isSuccess flag.
        val result = remoteConfig.updateAppConfig(RemoteConfigSettingImpl(21)).getOrThrow()
        assertTrue(result.isSuccess)
        // Code "0" selects IsInMaintain, and the status carries statusAnnouncement as its text.
        assertEquals(AppStatus.IsInMaintain("系統維護中"), result.appConfig.appStatus)

        // -1 forces an update; an unknown code is treated the same way.
        FirebaseRemoteConfig.setRemoteValues(mapOf("appStatus" to "7"))
        // Code "7" has no mapping of its own and still gives NeedUpdate; the announcement is ""
        // because this map has no statusAnnouncement.
        assertEquals(AppStatus.NeedUpdate(""), remoteConfig.updateAppConfig(RemoteConfigSettingImpl(21)).getOrThrow().appConfig.appStatus)
        FirebaseRemoteConfig.setRemoteValues(mapOf("appStatus" to "-2"))
        // Code "-2" gives SuggestUpdate.
        assertEquals(AppStatus.SuggestUpdate(""), remoteConfig.updateAppConfig(RemoteConfigSettingImpl(21)).getOrThrow().appConfig.appStatus)
    }
}
