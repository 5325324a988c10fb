package com.privovio.android_linenrufuture

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.android_analytics.FlurryInitParam
import com.privovio.android_linenrufuture.di.*
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.*
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import com.privovio.application_user_behavior.di.analyticsModule
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.dtno.di.dtnoServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.notification2.di.notification2ServiceModule
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.trial.di.trialServiceModule
import com.privovio.backend2.userbehavior.di.userBehaviorServiceModule
import com.privovio.domain_additionalinformation.usecase.*
import com.privovio.symeto.domain.GetSymeToUseCase
import com.privovio.symeto.domain.entities.SymeTo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StandIn

/**
 * The one place the market tests start the app: the stand-in server reset, Koin with the app's own
 * modules and, for the use case module not in the build yet, the app's own definitions of the
 * market screens' entries, and the seeded member signed in. Tests run with
 * @Config(application = Application::class) until the Application is in the build.
 */
object MarketApp {
    private val marketEntries = module {
        single<IndexAndFutureUseCase> { IndexAndFutureUseCaseDefinition.instance(this, it) }
        single<MarketLightsUseCase> { MarketLightsUseCaseDefinition(this, it) }
        single<LinEnRuKUseCase<*>>(qualifier = LINENRU_SIX_MINUTE_K_QUALIFIER) { LinEnRuKUseCaseDefinition.instance(this, it) }
        single<LinEnRuKUseCase<*>>(qualifier = LINENRU_SIXTY_MINUTE_K_QUALIFIER) { LinEnRuSixtyMinuteKUseCaseDefinition.instance(this, it) }
        single<LinEnRuKUseCase<*>>(qualifier = LINENRU_DAY_K_QUALIFIER) { LinEnRuDayKUseCaseDefinition.instance(this, it) }
        single<SixLinEnRuKUseCase> { TrialDecorateSixLinEnRuKUseCaseDefinition.instance(this, it) }
        single<CombineSixtyLinEnRuKUseCase> { CombineSixtyLinEnRuKUseCaseDefinition(this, it) }
        single<CombineDayLinEnRuKUseCase> { CombineDayLinEnRuKUseCaseDefinition(this, it) }
        factory<AccumulateRealtimeKUseCase> { AccumulateRealtimeKUseCaseDefinition(this, it) }
        single<MonitorSignUseCase> { MonitorSignUseCaseDefinition.instance(this, it) }
        single<SelnoVanUseCase> { SelnoVanUseCaseDefinition(this, it) }
        single<TrialCountdownUseCase> { TrialCountdownUseCaseDefinition(this, it) }
        single<LoginUserAuthUseCase> { LoginUserAuthUseCaseDefinition(this, it) }
        single<FutureMarketOpenUseCase> { FutureMarketOpenUseCaseDefinition(this, it) }
        single<TrialAndUserAuthUseCase> { TrialAndUserAuthUseCaseDefinition(this, it) }
        single<MarqueeDataUseCase> { MarqueeDataUseCaseDefinition(this, it) }
        single<DynamicLinkUseCase> { DynamicLinkUseCaseDefinition(this, it) }
        single<RecordExceptionUseCase> { RecordExceptionUseCaseDefinition(this, it) }
        single<MonitorNotificationUseCase> { MonitorNotificationUseCaseDefinition(this, it) }
        single<CountdownMinuteKUseCase> { CountdownMinuteKUseCaseFactory.instance(this, it) }
        factory<GetFuturesAttitudeUseCase> { GetFuturesAttitudeAdditionalUseCaseFactory.instance(this, it) }
        single<GetCommodityValidTimeUseCase> { GetCommodityValidTimeUseCaseDefinition(this, it) }
        single<SubscribeTimeEventNonFilterUseCase> { SubscribeTimeEventNonFilterUseCaseDefinition(this, it) }
        single<UnsubscribeTimeEventNonFilterUseCase> { UnsubscribeTimeEventNonFilterUseCaseDefinition.instance(this, it) }
        single<SubscribeTimeEventUseCase> { SubscribeTimeEventUseCaseDefinition.instance(this, it) }
        single<UnsubscribeTimeEventUseCase> { UnsubscribeTimeEventUseCaseDefinition.instance(this, it) }
        single { CustomRemoteConfig }
        factory<UpdateAndGetAuthUseCase> { UpdateAndGetAuthUseCaseDefinition(this, it) }
        // MainViewModel resolves it and never calls it; symeToModule (login) is not in the build yet.
        factory<GetSymeToUseCase> {
            object : GetSymeToUseCase {
                override suspend fun invoke(p0: String, p1: Boolean): SymeTo? = null
            }
        }
    }

    lateinit var koin: Koin

    val setting: Setting get() = koin.get(BACKEND2_SETTING)

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The remote config of the trial: its key at the trial service, its delay for free members and its window. */
    val trialConfig = mapOf(
        "TrialMechanismSettings" to "trial-key",
        "TrialMechanismTime" to "1080",
        "TrialMechanismPopup" to """{"subscribe1":"試用結束","subscribe2":"升級看即時訊號","buttonRight":"升級","buttonLeft":"繼續免費"}"""
    )

    /** The board's marquee, which the remote config always holds. */
    private val marquee = mapOf(
        "AdTopPage" to """{"openType":1,"vipContent":[{"text":"VIP","colour":1,"timelimit":0,"url":"0"}],""" +
            """"freeContent":[{"text":"升級看即時訊號","colour":2,"timelimit":0,"url":"https://www.example.com/upgrade"}]}"""
    )

    /** Resets the stand-in, serves [remoteConfig] and the marquee as the remote config, starts Koin and signs the seeded member in. */
    fun start(remoteConfig: Map<String, String> = emptyMap()) {
        StandIn.reset()
        FirebaseRemoteConfig.setRemoteValues(marquee + remoteConfig)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Crashlytics records the market errors; its sessions service has no host under Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(app)
        koin = startKoin {
            androidContext(app)
            modules(
                backendBaseModule, identityProviderServiceModule, authorizationServiceModule, commonServiceModule,
                trialServiceModule, realtimeAfterMarketServiceModule, notification2ServiceModule, notification2OtherServiceModule, dtnoServiceModule,
                additionalInformationRevisitServiceModule, additionInformationHelperModule,
                additionalInformationWebSocketDtaSourceModule, additionalInformationDataSourceModule,
                additionalInformationRepositoryModule, appRepositoryModule, repositoryModule, sharedPreferenceModule,
                userBehaviorServiceModule, analyticsModule, viewModelModule, marketEntries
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

    private val shown = mutableListOf<ActivityController<*>>()

    /** Closes the screens the test showed (their pages unsubscribe), then stops Koin. */
    fun stop() {
        shown.forEach { it.pause().stop().destroy() }
        shown.clear()
        stopKoin()
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().reset()
    }

    /** The signed-in member's guid, for the stand-in's own calls. */
    val guid: String get() = setting.identityToken.memberGuid

    /** Makes the signed-in member paid at the stand-in and lets the app learn it as the purchase screen does. */
    fun pay() {
        StandIn.call("setPaid", "guid" to guid)
        runBlocking { koin.get<UpdateAndGetAuthUseCase>().invoke().getOrThrow() }
    }

    /** Starts the activity [intent] names, with the app's theme. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().setTheme(R.style.Theme_Android_LinEnRuFuture)
        shown += controller
        return controller.setup().get()
    }

    /** Shows [fragment] in a plain activity with the app's theme. */
    fun <T : Fragment> show(fragment: T): T {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Android_LinEnRuFuture)
        val activity = controller.setup().get()
        shown += controller
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper (its clock too) until [done] holds, while background work goes on. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        check(done()) { "timed out" }
    }
}
