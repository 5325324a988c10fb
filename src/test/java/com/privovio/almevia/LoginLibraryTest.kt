package com.privovio.almevia

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import com.privovio.android_linenrufuture.AppStartTest
import com.privovio.android_linenrufuture.tap
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandIn

/**
 * The login library as the app joins it: before each test a new process starts the real
 * Application with its whole Koin graph (AppStartTest.newProcess), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class LoginLibraryTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    val setting: Setting get() = getKoin().get(BACKEND2_SETTING)

    val preferences: AlmeViaSharedPreferenceManager get() = AlmeViaSharedPreferenceManager.getInstance(app)

    @Before
    fun startLoginLibrary() = AppStartTest.newProcess()

    @After
    fun stopLoginLibrary() = AppStartTest.endProcess()

    /** Lets the main looper and the stand-in's answers run until [done] or the time is out. */
    fun settle(done: () -> Boolean = { false }, seconds: Int = 10) {
        val end = System.currentTimeMillis() + seconds * 1000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Runs [block] on the main thread, whose looper this test thread turns, until it ends. */
    fun <T> onMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        settle({ result != null }, seconds = 30)
        return result!!.getOrThrow()
    }

    /** Signs a member (the seeded one unless [email] says) in at the identity provider, as a finished login leaves the backend setting. */
    fun signIn(password: String = "password123", email: String = "member@mail.example") = useTokens { loginByEmail(email, Md5(password)) }

    /** Signs a new guest in, as the guest button leaves the backend setting. */
    fun signInAsGuest() {
        useTokens { loginByFirebaseAnonymousToken("guest-token-" + System.nanoTime()) }
        preferences.isGuest = true
    }

    private fun useTokens(login: suspend IdentityProviderWeb.() -> Result<GetTokenResponseBody>) {
        val tokens = runBlocking { getKoin().get<IdentityProviderWeb>().login().getOrThrow() }
        setting.accessToken = AccessToken(tokens.accessToken!!)
        setting.refreshToken = tokens.refreshToken!!
        setting.identityToken = IdentityToken(tokens.idToken!!)
    }

    /** The verify code the stand-in last sent to [target] (a cellphone as 886..., or an email). */
    fun sentCode(target: String): String = StandIn.call("verifyCode", "target" to target).trim('"')

    /** The shown view with [id]: screens the library hides, not removes, keep their own. */
    fun Activity.shownView(@IdRes id: Int): View? {
        fun View.find(): View? = when {
            this.id == id && isShown -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
            else -> null
        }
        return window.decorView.find()
    }

    fun Activity.type(@IdRes id: Int, text: String) = (shownView(id) as EditText).setText(text)

    fun Activity.click(@IdRes id: Int) = shownView(id)!!.tap()

    fun Activity.shown(@IdRes id: Int): Boolean = shownView(id) != null

    fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /** The library's dialog showing on this screen, if any. */
    fun Activity.dialog(): CustomDialogFragment? =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CustomDialogFragment>().firstOrNull()
}
