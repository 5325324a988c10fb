/*
 * Base class for the backend tests. Before each test it resets StandIn, starts a global Koin
 * context with the SDK's service modules and fills the shared Setting with the app id, client id
 * and server URL; after each test it stops Koin. Subclasses get services through web() and call
 * login() to store a member's access, identity and refresh tokens in Setting. Setting is resolved
 * from Koin on every read, so it can only be used between startBackend and stopBackend.
 */
package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.notification2.di.notification2ServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.trial.di.trialServiceModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StandIn

/**
 * The backend SDK through its own Koin modules against the stand-in server (reset before each
 * test), at the server URL the app's remote config gives by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class BackendTest {
    /**
     * Resolved under the BACKEND2_SETTING qualifier on each read, so it returns the Setting of the
     * context now running.
     */
    val setting: Setting get() = getKoin().get(BACKEND2_SETTING)

    /**
     * Inline with a reified type so subclasses can write web<SomeWeb>() and have Koin resolve that
     * class.
     */
    inline fun <reified T : Any> web(): T = getKoin().get()

    @Before
    fun startBackend() {
        // StandIn is reset first, so server-side state from a previous test cannot leak into this
        // one.
        StandIn.reset()
        startKoin {
            modules(
                listOf(
                    backendBaseModule, identityProviderServiceModule, authorizationServiceModule, cellphoneServiceModule,
                    commonServiceModule, profileServiceModule, trialServiceModule, billingServiceModule, notification2ServiceModule
                )
            )
        }
        // Setting is filled only after startKoin, because it exists only inside the started
        // context.
        setting.apply {
            appId = 53
            clientId = "YOUR_CLIENT_ID"
            domainUrl = "https://mobile.service.example/"
        }
    }

    @After
    fun stopBackend() {
        stopKoin()
    }

    /** Logs in as the seeded member (password "password123", sent as its MD5) the way the login library does. */
    fun login(email: String = "member@mail.example", passwordMd5: String = "485b1cf8e53c6e6817e2ed202bff9cf5") = runBlocking {
        // A failed login throws at getOrThrow, and a missing token fails at the !! below, so a
        // test that calls login stops at once if login does not succeed.
        val tokens = web<IdentityProviderWeb>().loginByEmail(email, passwordMd5).getOrThrow()
        // The access and identity tokens are wrapped in their request types; the refresh token is
        // stored as a plain string.
        setting.accessToken = AccessToken(tokens.accessToken!!)
        setting.identityToken = IdentityToken(tokens.idToken!!)
        setting.refreshToken = tokens.refreshToken!!
    }
}
