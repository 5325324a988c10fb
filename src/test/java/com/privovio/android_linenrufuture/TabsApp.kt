package com.privovio.android_linenrufuture

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import com.google.firebase.FirebaseApp
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.purchase.di.purchaseUseCaseModule
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.time.Duration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.android_analytics.FlurryInitParam
import com.privovio.application_crm.CRMManager
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.android_linenrufuture.di.*
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.*
import com.privovio.android_linenrufuture.module.usecase.forum.*
import com.privovio.android_linenrufuture.module.usecase.purchase.GetAdOpenTypeUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.GetCmoneyPurchaseConfigsUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import com.privovio.android_linenrufuture.repositories.TrialRepository
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import com.privovio.android_linenrufuture.repositories.media.ArticleRepository
import com.privovio.android_linenrufuture.repositories.media.FavoriteRepository
import com.privovio.android_linenrufuture.repositories.media.LectureRepository
import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepository
import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepository
import com.privovio.android_linenrufuture.repositories.purchase.PurchaseRepository
import com.privovio.android_linenrufuture.view.purchase.PurchaseViewModel
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseViewModel
import com.privovio.android_linenrufuture.viewmodels.*
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.trial.di.trialServiceModule
import com.privovio.backend2.userbehavior.di.userBehaviorServiceModule
import com.privovio.application_user_behavior.di.analyticsModule
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn

/**
 * The one place the tab tests start the app: the stand-in server reset, the remote config, Firebase
 * and Koin with the app's own modules (repository, use case and view model modules among them), the
 * in-app purchase module of com.privovio.purchase, then the seeded member signed in. Tests run with
 * @Config(application = Application::class) until the Application is in the build.
 */
object TabsApp {
    /** What the app's modules leave to the Application's own module (LinenruFutureModule, not in the build yet). */
    private val appEntries = module {
        single { CustomRemoteConfig }
    }

    lateinit var koin: Koin

    val setting: Setting get() = koin.get(BACKEND2_SETTING)

    /** Resets the stand-in, serves [remoteConfig] as the remote config, starts Koin and signs the seeded member in. */
    fun start(remoteConfig: Map<String, String> = emptyMap()) {
        StandIn.reset()
        FirebaseRemoteConfig.setRemoteValues(remoteConfig)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Crashlytics records the screens' errors; its sessions service has no host under Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(app)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                backendBaseModule, identityProviderServiceModule, authorizationServiceModule, commonServiceModule,
                trialServiceModule, mediaServiceModule, notesServiceModule, crmServiceModule, customizeForumOceanServiceModule,
                billingServiceModule, selfServiceModule, sharedPreferenceModule, userBehaviorServiceModule, analyticsModule,
                purchaseUseCaseModule, repositoryModule, useCaseModule, viewModelModule, appEntries
            )
        }.koin
        CombineAnalyticAdapter.init(app, FlurryInitParam())
        setting.apply {
            appId = 53
            clientId = "YOUR_CLIENT_ID"
            domainUrl = "https://mobile.service.example/"
        }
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
        for (type in listOf(AnalyticsAgent::class.java, CRMManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().reset()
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

    /** Runs the main looper (its clock too, so frames are drawn) until [done] holds, while background work goes on. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        check(done()) { "timed out" }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()
}
