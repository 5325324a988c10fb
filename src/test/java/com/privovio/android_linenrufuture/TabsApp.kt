package com.privovio.android_linenrufuture

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.almevia.R as LoginR
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.application_crm.CRMManager
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn

/**
 * The one place the tab tests start the app: the Application (LinEnRuFutureApplication, from the
 * manifest) has started Koin with its whole graph; here the stand-in server is reset, the remote
 * config served, Firebase started and the seeded member signed in.
 */
object TabsApp {
    val koin: Koin get() = GlobalContext.get()

    val setting: Setting get() = koin.get(BACKEND2_SETTING)

    /** Resets the stand-in, serves [remoteConfig] as the remote config and signs the seeded member in. */
    fun start(remoteConfig: Map<String, String> = emptyMap()) {
        StandIn.reset()
        FirebaseRemoteConfig.setRemoteValues(remoteConfig)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Crashlytics records the screens' errors; its sessions service has no host under Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(app)
        runBlocking {
            val tokens = koin.get<IdentityProviderWeb>().loginByEmail("member@mail.example", "482c811da5d5b4bc6d497ffa98491e38").getOrThrow()
            setting.accessToken = AccessToken(tokens.accessToken!!)
            setting.identityToken = IdentityToken(tokens.idToken!!)
            setting.refreshToken = tokens.refreshToken!!
        }
    }

    fun stop() {
        stopKoin()
        // Process-wide singletons the app builds once per process: cleared, as a new process would.
        for (type in listOf(AnalyticsAgent::class.java, CRMManager::class.java, AlmeViaSharedPreferenceManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().reset()
    }

    /**
     * The main screen the way a member reaches it: the login screen that the app's login helper
     * opens, the seeded member's account typed in (or, for a [guest], the guest button of the
     * sign-up screen), then the app's hand-off after the login, which keeps the member's profile
     * and opens MainActivity.
     */
    fun mainScreen(guest: Boolean = false): MainActivity {
        AlmeViaSharedPreferenceManager.getInstance(app).apply { clear(); isFirstUseApp = guest }
        val login = Robolectric.buildActivity(AlmeViaMainActivity::class.java, koin.get<EnRuFutureLoginHelper>().login(app)).setup().get()
        fun click(id: Int) {
            waitFor(30) { login.findViewById<View>(id)?.isShown == true }
            login.findViewById<View>(id).tap()
        }
        if (guest) {
            click(LoginR.id.go_to_registry_button)
            click(LoginR.id.guest_button)
        } else {
            waitFor(30) { login.findViewById<View>(LoginR.id.login_button)?.isShown == true }
            login.findViewById<EditText>(LoginR.id.account_editText).setText("member@mail.example")
            login.findViewById<EditText>(LoginR.id.password_editText).setText("password123")
            click(LoginR.id.login_button)
        }
        waitFor(30) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // What the main screen opens on its own (the tutorial, for a new member) goes first.
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return main
    }

    /** The main screen with the tab of the bottom navigation's [item] selected: that tab's fragment, once the pager has scrolled to it. */
    inline fun <reified T : Fragment> tab(item: Int, guest: Boolean = false): T {
        val main = mainScreen(guest)
        main.binding.mainActivityBottomNavigationView.selectedItemId = item
        waitFor { main.binding.mainActivityFragmentContainerViewpager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The signed-in member's guid, for the stand-in's own calls. */
    val guid: String get() = setting.identityToken.memberGuid

    inline fun <reified T : Activity> launch(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /** Shows [fragment] in a plain activity, as a tab of the main screen would. */
    fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Runs the main looper (its clock too, so frames are drawn) until [done] holds, while background work goes on;
     * a busy machine gets a minute at least.
     */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxOf(seconds, 60) * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        check(done()) { "timed out" }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()
}
