package com.privovio.almevia

import android.content.Intent
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.koin.java.KoinJavaComponent.getKoin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The login library's jobs the way a user meets them: the app hands off to the library, the user
 * types and clicks, the stand-in server answers.
 */
class LoginJobsTest : LoginLibraryTest() {
    private val home = Intent("home.after.login")

    private fun open(guid: String? = null, account: String? = null, password: String? = null): AlmeViaMainActivity {
        val support = AlmeViaMainActivity.IntentBuilder.BackportSupport(
            53, "https://mobile.service.example/", guid, account, password, null
        )
        val intent = AlmeViaMainActivity.IntentBuilder(app, home, support).build()
        return Robolectric.buildActivity(AlmeViaMainActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstUseScreenLeadsToTheLoginScreen() {
        val activity = open()
        settle({ activity.shown(R.id.go_to_registry_button) })
        assertTrue(activity.shown(R.id.go_to_registry_button))

        activity.click(R.id.touch_view)
        settle({ activity.shown(R.id.login_button) })
        assertTrue(activity.shown(R.id.login_button))
    }

    @Test
    fun memberLogsInWithAccountAndPassword() {
        preferences.isFirstUseApp = false
        val activity = open()
        settle({ activity.shown(R.id.login_button) })
        activity.type(R.id.account_editText, "member@mail.example")
        activity.type(R.id.password_editText, "password123")
        activity.click(R.id.login_button)

        var started: Intent? = null
        settle({ activity.nextStarted()?.also { started = it } != null })
        assertEquals("home.after.login", started?.action)
        assertEquals("1001", setting.identityToken.memberId)
    }

    @Test
    fun captchaIsAskedAfterThreeFailedLogins() {
        preferences.isFirstUseApp = false
        val activity = open()
        settle({ activity.shown(R.id.login_button) })
        activity.type(R.id.account_editText, "member@mail.example")
        repeat(3) {
            activity.type(R.id.password_editText, "wrong$it")
            activity.click(R.id.login_button)
            settle({ activity.dialog() != null })
            assertEquals(EventCode.WRONG_ACCOUNT_OR_PASSWORD, activity.dialog()?.dialogType)
            activity.dialog()?.dismissNow()
        }

        activity.type(R.id.password_editText, "password123")
        activity.click(R.id.login_button)
        settle({ activity.shown(R.id.captcha_view) })
        assertTrue(activity.shown(R.id.captcha_inputEditText))
        assertEquals("", setting.identityToken.memberId)
    }

    @Test
    fun autoLoginFromTheStoredRefreshToken() {
        preferences.isFirstUseApp = false
        val tokens = runBlocking { getKoin().get<IdentityProviderWeb>().loginByEmail("member@mail.example", Md5("password123")).getOrThrow() }
        setting.refreshToken = tokens.refreshToken!!
        setting.identityToken = IdentityToken(tokens.idToken!!)
        preferences.latestLoginType = LoginType.EMAIL

        val activity = open(guid = setting.identityToken.memberGuid)
        var started: Intent? = null
        settle({ activity.nextStarted()?.also { started = it } != null })
        assertEquals("home.after.login", started?.action)
        assertNotEquals(tokens.refreshToken, setting.refreshToken)
        assertEquals(LoginType.AUTO_EMAIL, preferences.nowLoginType)
    }

    @Test
    fun guestLogsInAnonymously() {
        val activity = open()
        settle({ activity.shown(R.id.go_to_registry_button) })
        activity.click(R.id.go_to_registry_button)
        settle({ activity.shown(R.id.guest_button) })
        activity.click(R.id.guest_button)

        var started: Intent? = null
        settle({ activity.nextStarted()?.also { started = it } != null })
        assertEquals("home.after.login", started?.action)
        assertTrue(preferences.isGuest)
        assertEquals(LoginType.GUEST, preferences.nowLoginType)
    }

    @Test
    fun memberRegistersByCellphone() {
        val activity = open()
        settle({ activity.shown(R.id.go_to_registry_button) })
        activity.click(R.id.go_to_registry_button)
        settle({ activity.shown(R.id.registry_cellphone_account_editText) })
        activity.type(R.id.registry_cellphone_account_editText, "0922333444")
        activity.click(R.id.next_step_button)

        settle({ activity.shown(R.id.verify_code_editText) })
        activity.type(R.id.verify_code_editText, sentCode("886922333444"))
        activity.click(R.id.sendRequest_button)
        settle({ activity.shown(R.id.registry_password_editText) })
        activity.type(R.id.registry_password_editText, "abc12345")
        activity.type(R.id.registry_password_again_editText, "abc12345")
        activity.click(R.id.next_step_button)

        settle({ activity.shown(R.id.complete_button) })
        activity.click(R.id.complete_button)
        var started: Intent? = null
        settle({ activity.nextStarted()?.also { started = it } != null })
        assertEquals("home.after.login", started?.action)
        assertEquals(LoginType.CELLPHONE, preferences.latestLoginType)
    }
}
