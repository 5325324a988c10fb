/*
 * Drives the login library's screens under Robolectric. A test opens the main activity, or a bind,
 * verify or web activity, types and taps, and waits on the screen with settle. It then checks what
 * was started, stored or shown. Private helpers build the common paths: open builds the library's
 * intent around a home intent, openLogin and openRegistry reach a given first screen,
 * verifyAndSetPassword runs the send-code, verify and password steps, and loginRefused clicks
 * through an error dialog. Preferences and settings written before open decide where the library
 * starts, as the auto-login test shows.
 */
package com.privovio.almevia

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.log.LoginEventListener
import com.privovio.almevia.module.variable.event.chinese.LoginChineseEvent
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.util.LoginHelper
import com.privovio.android_linenrufuture.tap
import com.privovio.application_crm.CRMManager
import com.privovio.crypto.keystore.KeyStoreSharedPreferencesHelper
import com.privovio.crypto.keystore.aes.AesKeyStoreSource
import com.privovio.crypto.model.CipherModel
import com.privovio.crypto.model.CipherParam
import com.privovio.crypto.tink.SecureRsaPreferences
import com.privovio.crypto.variable.SecurityKeySet
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.symeto.domain.GetSymeToUseCase
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationCacheDataSourceImpl
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRemoteDataSourceImpl
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepositoryImpl
import com.example.speechauthorityinspector.mobilephonebinding.usecase.FilterHadAuthorityUserUseCase
import stubserver.StandIn
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.visitbind.base.VisitBindActivity
import com.privovio.almevia.module.variable.VisitBindUseParam
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.koin.java.KoinJavaComponent.getKoin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.Duration

/**
 * The login library's jobs the way a user meets them: the app hands off to the library, the user
 * types and clicks, the stand-in server answers.
 */
class LoginJobsTest : LoginLibraryTest() {
    /**
     * The library is handed this intent to start once a login succeeds; assertHomeStarted compares
     * against the same action string, so the two must change together.
     */
    private val home = Intent("home.after.login")

    /**
     * Builds the main activity with the library's intent; the auto-login test passes the stored
     * member's guid here, all other callers pass none.
     */
    private fun open(guid: String? = null): AlmeViaMainActivity {
        val support = AlmeViaMainActivity.IntentBuilder.BackportSupport(
            53, "https://mobile.service.example/", guid, null, null, null
        )
        val intent = AlmeViaMainActivity.IntentBuilder(app, home, support).build()
        // setup() runs create, start, resume and visible, so the first screen's views exist on
        // return; work the library posts later still needs settle.
        return Robolectric.buildActivity(AlmeViaMainActivity::class.java, intent).setup().get()
    }

    /** Opens the library past its first use, on the login screen. */
    private fun openLogin(): AlmeViaMainActivity {
        // Left untouched, the library opens on the first-use screen with go_to_registry_button, as
        // firstUseScreenLeadsToTheLoginScreen shows; false sends it to the login screen.
        preferences.isFirstUseApp = false
        // Returns only once login_button is shown, so callers can type into the login fields at
        // once.
        return open().apply { settle({ shown(R.id.login_button) }) }
    }

    /** Opens the library on its first-use screen and goes on to the registry screen. */
    private fun openRegistry(): AlmeViaMainActivity = open().apply {
        // The first-use screen's registry button leads to the cellphone registry page; tests that
        // want the email page tap go_to_email_info_textView from there.
        settle({ shown(R.id.go_to_registry_button) })
        click(R.id.go_to_registry_button)
    }

    /** A finger's tap at the centre of the view with [id]. */
    private fun Activity.tap(@IdRes id: Int) = shownView(id)!!.tap()

    /** Destroys and makes again the view of the page under [tag], as a host's detach and attach do. */
    private fun FragmentActivity.remakeView(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.let {
        // Detaching and then attaching, each committed at once, destroys and recreates the
        // fragment's view while the fragment instance stays; idling the main looper afterwards
        // runs what the new view posted.
        supportFragmentManager.beginTransaction().detach(it).commitNow()
        supportFragmentManager.beginTransaction().attach(it).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps login, then the confirm button of the library's dialog, which must tell [code]. */
    private fun Activity.loginRefused(code: EventCode) {
        // The helper throws if login_button is not shown, since shownView is unwrapped with !!.
        tap(R.id.login_button)
        settle({ dialog()?.dialog?.isShowing == true })
        // The dialog's type must equal the expected code, e.g. WRONG_ACCOUNT_OR_PASSWORD for a bad
        // password or CAPTCHA_VERIFY_FAILED for a bad captcha.
        assertEquals(code, dialog()?.dialogType)
        (dialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Waiting until no dialog is left keeps the next type or tap from running while it is
        // still up.
        settle({ dialog() == null })
    }

    /** The captcha's characters as its view draws them, as a user reads them off the screen. */
    private fun Activity.captchaText() = StringBuilder().also { drawn ->
        shownView(R.id.captcha_view)!!.draw(object : Canvas() {
            // Only the String overload of drawText is recorded; each string the captcha view draws
            // is appended in draw order, giving the text a user would type.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.append(text) }
        })
    }.toString()

    /** Waits for the library to start the screen the app handed it for after login. */
    private fun Activity.assertHomeStarted() {
        // The intent is caught inside the wait condition itself, so the one that ended the wait is
        // the one whose action is checked.
        var started: Intent? = null
        settle({ nextStarted()?.also { started = it } != null })
        assertEquals("home.after.login", started?.action)
    }

    /**
     * Types [account] (a cellphone or an email) in [field] and sends it with [send], then the code the
     * stand-in sent it with [sendCode], then [password] twice, until [done] shows.
     */
    private fun Activity.verifyAndSetPassword(
        @IdRes field: Int, account: String, @IdRes send: Int, @IdRes sendCode: Int, password: String, @IdRes done: Int
    ) {
        settle({ shown(field) })
        type(field, account)
        click(send)
        settle({ shown(R.id.verify_code_editText) })
        // The code is looked up under the account as the server saw it: an email as typed, a
        // cellphone with its leading 0 replaced by 886, so "0922333444" becomes "886922333444".
        type(R.id.verify_code_editText, sentCode(if ("@" in account) account else "886" + account.drop(1)))
        click(sendCode)
        // The second password field showing marks the arrival of the password screen.
        settle({ shown(R.id.registry_password_again_editText) })
        // Two seconds go by on the password screen: the verify screen's countdown tick comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        type(R.id.registry_password_editText, password)
        type(R.id.registry_password_again_editText, password)
        // This next_step_button belongs to the password screen; done is the id each caller expects
        // after it, complete_button or success_start_button.
        click(R.id.next_step_button)
        settle({ shown(done) })
    }

    @Test
    fun firstUseScreenLeadsToTheLoginScreen() {
        // With isFirstUseApp untouched, the first-use screen with the registry button comes first.
        val activity = open()
        settle({ activity.shown(R.id.go_to_registry_button) })
        assertTrue(activity.shown(R.id.go_to_registry_button))

        // touch_view on the first-use screen leads to login; loginEventsReachTheAppsAnalytics
        // clicks it too and checks the events it logs.
        activity.click(R.id.touch_view)
        settle({ activity.shown(R.id.login_button) })
        assertTrue(activity.shown(R.id.login_button))
    }

    @Test
    fun memberLogsInWithAccountAndPassword() {
        val activity = openLogin()
        activity.type(R.id.account_editText, "member@mail.example")
        activity.type(R.id.password_editText, "password123")
        activity.click(R.id.login_button)

        // A good login starts the home intent and stores an identity token whose memberId is
        // "1001" for this account.
        activity.assertHomeStarted()
        assertEquals("1001", setting.identityToken.memberId)
    }

    @Test
    fun captchaAfterThreeFailedLoginsLetsOnlyTheRightOneIn() {
        val activity = openLogin()
        activity.type(R.id.account_editText, "member@mail.example")
        // Three refused passwords, "wrong0" to "wrong2", are what make the next try ask for a
        // captcha.
        repeat(3) {
            activity.type(R.id.password_editText, "wrong$it")
            activity.loginRefused(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
        }

        activity.type(R.id.password_editText, "password123")
        // The right password on the fourth try does not log in yet: the captcha view shows
        // instead.
        activity.tap(R.id.login_button)
        settle({ activity.shown(R.id.captcha_view) })
        activity.type(R.id.captcha_inputEditText, "wrong")
        // A wrong captcha is refused even though the password is right, and memberId stays empty,
        // so no member was stored.
        activity.loginRefused(EventCode.CAPTCHA_VERIFY_FAILED)
        assertEquals("", setting.identityToken.memberId)

        // Typing the characters drawn on the captcha, with the right password still in its field,
        // lets the login through.
        activity.type(R.id.captcha_inputEditText, activity.captchaText())
        activity.tap(R.id.login_button)
        activity.assertHomeStarted()
        assertEquals("1001", setting.identityToken.memberId)
    }

    @Test
    fun autoLoginFromTheStoredRefreshToken() {
        preferences.isFirstUseApp = false
        // Logs in directly through IdentityProviderWeb with the password's Md5 hash, with no
        // screen involved, to get real tokens to store.
        val tokens = runBlocking { getKoin().get<IdentityProviderWeb>().loginByEmail("member@mail.example", Md5("password123")).getOrThrow() }
        setting.refreshToken = tokens.refreshToken!!
        setting.identityToken = IdentityToken(tokens.idToken!!)
        // With a refresh token, an identity token, latestLoginType EMAIL and first use passed,
        // opening with the member's guid needs no typing.
        preferences.latestLoginType = LoginType.EMAIL

        val activity = open(guid = setting.identityToken.memberGuid)
        activity.assertHomeStarted()
        // The stored refresh token is replaced by a new one, and the current login type is
        // AUTO_EMAIL rather than EMAIL.
        assertNotEquals(tokens.refreshToken, setting.refreshToken)
        assertEquals(LoginType.AUTO_EMAIL, preferences.nowLoginType)
    }

    @Test
    fun guestLogsInAnonymously() {
        val activity = openRegistry()
        settle({ activity.shown(R.id.guest_button) })
        // guest_button logs in without an account: isGuest is set and nowLoginType is GUEST.
        activity.click(R.id.guest_button)

        activity.assertHomeStarted()
        assertTrue(preferences.isGuest)
        assertEquals(LoginType.GUEST, preferences.nowLoginType)
    }

    @Test
    fun memberRegistersByCellphone() {
        val activity = openRegistry()
        // On the registry page, next_step_button sends the number and sendRequest_button the code;
        // complete_button then ends the flow and starts home.
        activity.verifyAndSetPassword(
            R.id.registry_cellphone_account_editText, "0922333444", R.id.next_step_button, R.id.sendRequest_button,
            "abc12345", R.id.complete_button
        )
        activity.click(R.id.complete_button)
        activity.assertHomeStarted()
        // latestLoginType records the route the account was made by, CELLPHONE here and EMAIL for
        // the email route.
        assertEquals(LoginType.CELLPHONE, preferences.latestLoginType)
    }

    @Test
    fun memberRegistersByEmail() {
        val activity = openRegistry()
        settle({ activity.shown(R.id.go_to_email_info_textView) })
        // The email route starts from the link on the cellphone registry page.
        activity.tap(R.id.go_to_email_info_textView)
        activity.verifyAndSetPassword(
            R.id.registry_email_account_editText, "newbie@mail.example", R.id.next_step_button, R.id.sendRequest_button,
            "abc12345", R.id.complete_button
        )
        activity.click(R.id.complete_button)
        activity.assertHomeStarted()
        assertEquals(LoginType.EMAIL, preferences.latestLoginType)
        // Signing in with the new account and password proves the registry stored them, not only
        // that its screens went through.
        assertTrue(runCatching { signIn(password = "abc12345", email = "newbie@mail.example") }.isSuccess)
    }

    @Test
    fun googleSignInGoesToPlayServices() {
        val activity = openLogin()
        // Google sign-in ends in the library's dialog with LOGIN_FAILED instead of a started
        // sign-in screen.
        activity.click(R.id.google_sign_in_constraintLayout)
        // Play services, the store's sign-in service, is not on this device: the login fails there.
        settle({ activity.dialog() != null })
        assertEquals(EventCode.LOGIN_FAILED, activity.dialog()?.dialogType)
    }

    @Test
    fun facebookLoginHandsOffToFacebook() {
        val activity = openLogin()
        activity.click(R.id.fb_sign_in_constraintLayout)
        var started: Intent? = null
        // Facebook's login is started for result, so it is read from the for-result queue, and its
        // component must be FacebookActivity.
        settle({ shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null })
        assertEquals(FacebookActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun memberResetsAForgottenPasswordByCellphone() {
        val activity = openLogin()
        // The forgotten-password route reuses the verify and password steps; "0912345678" is the
        // number the registry-error test finds already registered.
        activity.click(R.id.forgot_password_textView)
        activity.verifyAndSetPassword(
            R.id.forgot_password_cellphone_editText, "0912345678", R.id.send_request_button, R.id.sendRequest_button,
            "newpass123", R.id.complete_button
        )
        // Signing in with "newpass123" afterwards shows that the reset changed the stored
        // password.
        assertTrue(runCatching { signIn(password = "newpass123") }.isSuccess)
    }

    @Test
    fun memberBindsACellphone() {
        signIn()
        val input = Robolectric.buildActivity(MemberGalviLorInputActivity::class.java).setup().get()
        input.type(R.id.cellphone_account_editText, "0933111222")
        input.click(R.id.next_step_send_request_button)
        var verifyIntent: Intent? = null
        // Robolectric does not launch started activities, so the verify intent the input screen
        // starts is caught here and used to build the verify activity by hand.
        settle({ input.nextStarted()?.also { verifyIntent = it } != null })

        val verify = Robolectric.buildActivity(MemberGalviLorVerifyActivity::class.java, verifyIntent).setup().get()
        // "0933111222" is looked up as "886933111222", the same rewrite verifyAndSetPassword
        // makes.
        verify.type(R.id.verify_code_editText, sentCode("886933111222"))
        verify.click(R.id.send_request_button)
        // A right code finishes the verify activity with RESULT_OK for its caller.
        settle({ verify.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun guestBecomesAMemberThroughVisitorBind() {
        // Visitor bind turns a guest into a member, so the test signs in as a guest first.
        signInAsGuest()
        val intent = VisitBindActivity.createIntent(app, VisitBindUseParam(appId = 53))
        val bind = Robolectric.buildActivity(VisitBindActivity::class.java, intent).setup().get()
        // The visitor bind uses its own button ids: next_step_send_request_button sends the number
        // and send_request_button the code.
        bind.verifyAndSetPassword(
            R.id.registry_cellphone_account_editText, "0955666777", R.id.next_step_send_request_button,
            R.id.send_request_button, "abc12345", R.id.success_start_button
        )
        bind.click(R.id.success_start_button)
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        // The result intent carries the bound cellphone as typed, leading 0 included, and
        // VisitBindingHelper reads it back.
        assertEquals("0955666777", VisitBindingHelper.getSuccessDataFromIntent(shadowOf(bind).resultIntent)?.cellphone)
    }

    @Test
    fun visitorBindKeepsTheVerifyPageWhenTheScreenTurns() {
        signInAsGuest()
        val intent = VisitBindActivity.createIntent(app, VisitBindUseParam(appId = 53))
        val controller = Robolectric.buildActivity(VisitBindActivity::class.java, intent).setup()
        controller.get().apply {
            settle({ shown(R.id.registry_cellphone_account_editText) })
            type(R.id.registry_cellphone_account_editText, "0955666777")
            tap(R.id.next_step_send_request_button)
            settle({ shown(R.id.verify_code_editText) })
        }
        // recreate destroys and rebuilds the activity as a screen turn does; the new instance must
        // come back on the verify page, not the number page.
        controller.recreate()
        // The new instance is taken from the controller, since the one used before recreate is
        // gone.
        val bind = controller.get()
        settle()
        assertTrue(bind.shown(R.id.verify_code_editText))
        assertFalse(bind.shown(R.id.registry_cellphone_account_editText))
    }

    @Test
    fun smsCodeFillsTheVerifyCodeField() {
        signIn()
        val verify = Robolectric.buildActivity(
            MemberGalviLorVerifyActivity::class.java, MemberGalviLorVerifyActivity.createIntent(app, "0933111222")
        ).setup().get()
        // The consent intent's action is arbitrary; the test only checks that the activity starts
        // this intent.
        val consent = Intent("sms.user.consent")
        // Play services, the sender, holds the permission the receiver asks of it.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // A SUCCESS status with a consent intent makes the verify screen start the consent intent.
        verify.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        )
        settle()
        val asked = shadowOf(verify).nextStartedActivityForResult
        // The consent intent must be started for result under request code 412.
        assertEquals(412, asked.requestCode)

        // Delivering the message as the consent result fills the code field with its digits, so a
        // message ending in "code 246810" gives "246810".
        shadowOf(verify).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "CMoney code 246810"))
        assertEquals("246810", (verify.shownView(R.id.verify_code_editText) as EditText).text.toString())
    }

    @Test
    fun policyOpensInTheLibrarysWebPage() {
        val activity = openRegistry()
        settle({ activity.shown(R.id.privacy_license_text_textView) })
        // The privacy link loads the policy URL from the string resource into the library's own
        // web view.
        activity.click(R.id.privacy_license_text_textView)
        settle({ activity.shown(R.id.show_url_webView) })
        val webView = activity.shownView(R.id.show_url_webView) as WebView
        assertEquals(app.getString(R.string.almevia_privacy_policy_url), shadowOf(webView).lastLoadedUrl)

        // the email registry page's link opens the same page
        val email = openRegistry()
        settle({ email.shown(R.id.go_to_email_info_textView) })
        email.tap(R.id.go_to_email_info_textView)
        settle({ email.shown(R.id.registry_email_account_editText) })
        email.click(R.id.privacy_license_text_textView)
        settle({ email.shown(R.id.show_url_webView) })
        assertEquals(app.getString(R.string.almevia_privacy_policy_url), shadowOf(email.shownView(R.id.show_url_webView) as WebView).lastLoadedUrl)
    }

    @Test
    fun aesCipherTakesANewIvEachTimeAndStillReadsTextOfTheStoredIv() {
        val keySet = SecurityKeySet.AesKeySet("aes_key", "aes_iv", "aes_data")
        val keys = KeyStoreSharedPreferencesHelper(app.getSharedPreferences("aes_keys", Context.MODE_PRIVATE))
        val aes = AesKeyStoreSource(listOf(keySet), "AES/CBC/PKCS5Padding", keys)
        val first = aes.encryptAES(keySet, "password123").getOrThrow()
        // Two encryptions of the same text differ, since a fresh iv is taken each time, yet each
        // decrypts back to the plain text.
        assertNotEquals(first, aes.encryptAES(keySet, "password123").getOrThrow())
        assertEquals("password123", aes.decryptAES(keySet, first).getOrThrow())
        // text encrypted with the key set's stored iv, as before, still reads
        val key = Base64.decode(keys.getAesKey("aes_key"), Base64.DEFAULT)
        val old = CipherModel(CipherParam.Aes("AES/CBC/PKCS5Padding", key, Base64.decode(keys.getIv("aes_iv"), Base64.DEFAULT)))
        // Ciphertext made through CipherModel with the key set's stored key and stored iv must
        // still decrypt, so decryptAES reads both forms.
        assertEquals("password123", aes.decryptAES(keySet, old.encrypt("password123").getOrThrow()).getOrThrow())
    }

    @Test
    fun signedPreferencesReadBackThroughANewInstance() {
        // commit writes before returning, so a second SecureRsaPreferences under the same name
        // reads back what the first wrote.
        SecureRsaPreferences(app, "signed_prefs").edit().putString("account", "member@mail.example").commit()
        assertEquals("member@mail.example", SecureRsaPreferences(app, "signed_prefs").getString("account", null))
    }

    @Test
    fun appLogsOutThroughTheLibrary() {
        signIn()
        // Opening the login screen while signed in logs the member out: the refresh token is
        // cleared and nowLoginType is LOGOUT.
        val activity = openLogin()
        assertEquals("", setting.refreshToken)
        assertEquals(LoginType.LOGOUT, preferences.nowLoginType)
    }

    @Test
    fun accessTokenPageOpensThroughTheTokenLogin() {
        signIn()
        val intent = AccessWebActivity.createIntent(app, "https://mobile.service.example/member/notes", "Notes")
        val web = Robolectric.buildActivity(AccessWebActivity::class.java, intent).setup().get()
        // The web view loads its first URL after setup, so the test waits until any URL has been
        // loaded.
        settle({ (web.shownView(R.id.accessToken_webView) as? WebView)?.let { shadowOf(it).lastLoadedUrl } != null })
        val loaded = Uri.parse(shadowOf(web.shownView(R.id.accessToken_webView) as WebView).lastLoadedUrl)
        // The page is reached through the token login path, with the wanted page as redirect and a
        // non-empty access token.
        assertEquals("/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx", loaded.path)
        assertEquals("https://mobile.service.example/member/notes", loaded.getQueryParameter("redirect"))
        assertTrue(loaded.getQueryParameter("accesstoken")!!.isNotEmpty())

        // A link on the page to another app opens it by its own scheme, as a browser's link does, never by a named component.
        val webView = web.shownView(R.id.accessToken_webView) as WebView
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "intent://open?id=7#Intent;scheme=notes;component=com.example.notes/.MainActivity;end")
        val opened = web.nextStarted()!!
        assertEquals("notes://open?id=7", opened.dataString)
        assertEquals(null, opened.component)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun purchaseWithoutAStoreLeavesTheMemberUnpaid() {
        signIn()
        val billing = getKoin().get<BillingUseCase>()
        // The store connection is started and given time, yet the purchase still fails and the
        // member stays Free.
        billing.startConnection(app)
        settle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vip = Product("vip.monthly", ProductType.Subscription)
        assertTrue(onMain { billing.purchaseV2(activity, vip, subjectId = 53) }.isFailure)
        assertEquals(ProductAuthorization.State.Free, onMain { billing.getAuthStatusV2(subjectId = 53) }.getOrThrow().state)
        // Paid status follows what StandIn records for the member's guid once setPaid is called,
        // with no purchase made.
        StandIn.call("setPaid", "guid" to setting.identityToken.memberGuid)
        assertEquals(ProductAuthorization.State.Paid, onMain { billing.getAuthStatusV2(subjectId = 53) }.getOrThrow().state)
    }

    @Test
    fun promoPopUpShowsOnceAndTheChatUrlComesFromTheCrm() {
        signIn()
        // The remote config default holds one promo, id 7, whose left button has only a title and
        // whose right button has a url.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SymeTo" to
            """[{"id":7,"openType":3,"imageUrl":"https://img.example/7.png","userType":0,
               "buttonLeft":{"title":"Later"},"buttonRight":{"title":"Go","url":"https://go.example/7"}}]"""))
        val getSymeTo = getKoin().get<GetSymeToUseCase>()
        runBlocking {
            val symeTo = getSymeTo("1001", false)
            assertEquals("https://img.example/7.png", symeTo?.imageUrl)
            assertEquals("https://go.example/7", symeTo?.buttonRight?.url)
            // A missing or empty left url both count as none here.
            assertEquals(null, symeTo?.buttonLeft?.url?.takeIf { it.isNotEmpty() })
            // A second request for member "1001" returns null, so the promo shows once.
            assertEquals(null, getSymeTo("1001", false))

            // The live chat url is built under the service's crm/chat path.
            val chatUrl = CRMManager.getInstance().createLiveChatUrl(isPro = false).getOrThrow()
            assertTrue(chatUrl.startsWith("https://mobile.service.example/crm/chat/"))
        }
    }

    @Test
    fun phoneAuthorityFilterKeepsTheAuthenticatedChannels() {
        signIn()
        val repository = PhoneAuthenticationRepositoryImpl(
            PhoneAuthenticationCacheDataSourceImpl(), PhoneAuthenticationRemoteDataSourceImpl(getKoin().get())
        )
        // The selector { it } uses each channel id as its own key.
        val filter = FilterHadAuthorityUserUseCase(repository)
        val channels = listOf(5001L, 5002L, 5003L)
        runBlocking {
            // 5002 is dropped for this member, but passing it as userChannelId keeps it, so the
            // user's own channel stays.
            assertEquals(listOf(5001L, 5003L), filter(channels, { it }).getOrThrow())
            assertEquals(channels, filter(channels, { it }, userChannelId = 5002L).getOrThrow())
        }
    }

    @Test
    fun loginEventsReachTheAppsAnalytics() {
        val events = mutableListOf<String>()
        // Both the English and the Chinese form of each event are collected by name.
        LoginHelper.registerEventListener(object : LoginEventListener {
            override fun onLogEvent(event: LoginEvent) { events += event.name }

            override fun onLogChinese(event: LoginChineseEvent) { events += event.name }
        })
        val activity = open()
        settle({ activity.shown(R.id.touch_view) })
        activity.click(R.id.touch_view)
        settle({ activity.shown(R.id.login_button) })
        // The listener is removed before asserting, so it does not keep collecting in later tests.
        LoggerAdapter.removeListener()
        // The event list is the failure message, so a failure shows what was logged.
        assertTrue(events.toString(), events.containsAll(listOf(Click.onHomeGoToLogin().name, ClickChinese.onHomeGoToLogin().name)))
    }

    @Test
    fun registeringATakenCellphoneOrAWrongCodeShowsTheServersMessage() {
        val activity = openRegistry()
        settle({ activity.shown(R.id.registry_cellphone_account_editText) })
        activity.type(R.id.registry_cellphone_account_editText, "0912345678")
        activity.click(R.id.next_step_button)
        // The server's message for an already registered number is shown as is in the dialog.
        settle({ ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals("Account already registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Dismissing the dialog lets the second number be typed.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        activity.type(R.id.registry_cellphone_account_editText, "0922333444")
        activity.click(R.id.next_step_button)
        settle({ activity.shown(R.id.verify_code_editText) })
        activity.type(R.id.verify_code_editText, "000000")
        activity.click(R.id.sendRequest_button)
        settle({ ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals("Wrong verify code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A wrong code leaves the user on the verify page, with the server's message shown.
        assertTrue(activity.shown(R.id.verify_code_editText))
    }

    @Test
    fun emailRegistryHidesItsLoadingOnThePageMadeAgain() {
        val activity = openRegistry()
        settle({ activity.shown(R.id.go_to_email_info_textView) })
        activity.tap(R.id.go_to_email_info_textView)
        settle({ activity.shown(R.id.registry_email_account_editText) })
        // "newbie" has no @, so this attempt ends in the email account error text.
        activity.type(R.id.registry_email_account_editText, "newbie")
        activity.click(R.id.next_step_button)
        // The view is remade right after the click, while that attempt may still be loading; the
        // retry then checks that the new view's loading layout is hidden once the error shows.
        activity.remakeView(RegistryEmailFragment.TAG)
        activity.type(R.id.registry_email_account_editText, "newbie")
        activity.click(R.id.next_step_button)
        settle({ activity.shown(R.id.email_account_error_Info_textView) })
        assertFalse(activity.shown(R.id.loading_include))
    }

    @Test
    fun visitorBindHidesItsLoadingOnThePageMadeAgain() {
        signInAsGuest()
        val bind = Robolectric.buildActivity(VisitBindActivity::class.java, VisitBindActivity.createIntent(app, VisitBindUseParam(appId = 53))).setup().get()
        // Round one runs on the first view; round two remakes the view first; each round sends the
        // number, reaches the verify page and backs out.
        repeat(2) {
            if (it == 1) bind.remakeView(RegistryCellphoneFragment.TAG)
            settle({ bind.shown(R.id.registry_cellphone_account_editText) })
            bind.type(R.id.registry_cellphone_account_editText, "0955666777")
            bind.click(R.id.next_step_send_request_button)
            settle({ bind.shown(R.id.verify_code_editText) })
            bind.onBackPressed()
        }
        settle({ bind.shown(R.id.registry_cellphone_account_editText) })
        // After the second back, the number page shows and its loading layout is hidden.
        assertFalse(bind.shown(R.id.loading_include))
    }

    @Test
    fun backAfterTheAccessWebPageIsReplacedLeavesTheScreen() {
        signIn()
        val intent = AccessWebActivity.createIntent(app, "https://mobile.service.example/member/notes", "Notes")
        val web = Robolectric.buildActivity(AccessWebActivity::class.java, intent).setup().get()
        settle({ (web.shownView(R.id.accessToken_webView) as? WebView)?.let { shadowOf(it).lastLoadedUrl } != null })
        // A second page opened in it, then a host puts another page in its place.
        shadowOf(web.shownView(R.id.accessToken_webView) as WebView).setCanGoBack(true)
        // After the replace, the web view still reports it can go back; back must then finish the
        // activity instead of stepping back in that web view.
        web.supportFragmentManager.beginTransaction().replace(R.id.accessToken_activity_fragment_container, Fragment()).commitNow()
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }
}
