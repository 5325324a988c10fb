package com.privovio.community

import android.app.Application
import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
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
@Config(application = Application::class)
abstract class CommunityTest {
    val setting: Setting get() = getKoin().get(BACKEND2_SETTING)

    /** What the host tells the white-list chain about the member. */
    val host = HostWhiteListParameter()

    @Before
    fun startCommunity() {
        StandIn.reset()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(
                    backendBaseModule, identityProviderServiceModule, cellphoneServiceModule,
                    whiteListModule, module { single<WhiteListParameter>(WHITE_LIST_PARAM) { host } }
                )
            )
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

    /** Runs the main looper until [done] holds (the work behind it runs on other threads), at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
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
