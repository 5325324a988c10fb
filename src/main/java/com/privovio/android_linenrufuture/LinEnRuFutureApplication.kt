/*
 * Bootstraps the app process: it starts the Koin dependency graph, initializes the combined
 * analytics adapter and the log data recorder, fills in the shared backend Setting, and routes
 * login and forum events into analytics. The order matters because setBackend2Setting resolves its
 * objects from Koin, so it can only run after startKoin has loaded the first module list. The
 * analytics adapter is initialized before the login and forum listeners that call its logEvent are
 * registered. Last, it loads further modules and installs activity lifecycle callbacks that keep a
 * process-wide count of started activities in the companion object.
 */
package com.privovio.android_linenrufuture

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.privovio.accessweb.di.accessWebViewModule
import com.privovio.symeto.di.symeToModule
import com.privovio.analytics.user.model.event.UserEvent
import com.privovio.android_analytics.FlurryInitParam
import com.privovio.android_linenrufuture.di.additionInformationHelperModule
import com.privovio.android_linenrufuture.di.additionalInformationDataSourceModule
import com.privovio.android_linenrufuture.di.additionalInformationRepositoryModule
import com.privovio.android_linenrufuture.di.additionalInformationWebSocketDtaSourceModule
import com.privovio.android_linenrufuture.di.appRepositoryModule
import com.privovio.android_linenrufuture.di.customWhiteListParamModule
import com.privovio.android_linenrufuture.di.customizeForumOceanRetrofitModule
import com.privovio.android_linenrufuture.di.customizeForumOceanServiceModule
import com.privovio.android_linenrufuture.di.linenruFutureModule
import com.privovio.android_linenrufuture.di.notification2OtherServiceModule
import com.privovio.android_linenrufuture.di.repositoryModule
import com.privovio.android_linenrufuture.di.selfServiceModule
import com.privovio.android_linenrufuture.di.sharedPreferenceModule
import com.privovio.android_linenrufuture.di.useCaseModule
import com.privovio.android_linenrufuture.di.viewModelModule
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import com.privovio.application_user_behavior.di.analyticsModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.trial.di.trialServiceModule
import com.privovio.backend2.userbehavior.di.userBehaviorServiceModule
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.notification2.di.notification2ServiceModule
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.note_extension.di.noteExtensionServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.community.di.communityBaseModule
import com.privovio.community.di.communityViewModelModule
import com.privovio.community.di.communityRepositoryModule
import com.privovio.community.di.communityLocalDataSourceModule
import com.privovio.community.di.communityRemoteDataSourceModule
import com.privovio.community.di.communityDatabaseModule
import com.privovio.community.di.communityRemoteServiceModule
import com.privovio.community.di.communityHelperModule
import com.privovio.community.di.communityUseCaseModule
import com.privovio.community.di.communityParserModule
import com.privovio.community_white_list.di.whiteListModule
import com.privovio.cunstomgroup.di.customGroupBaseModule
import com.privovio.cunstomgroup.di.customGroupDatabaseModule
import com.privovio.cunstomgroup.di.customGroupModelModule
import com.privovio.cunstomgroup.di.customGroupViewModelModules
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.domain_logdatarecorder.data.information.Platform as LogPlatform
import com.privovio.almevia.di.loginModule
import com.privovio.almevia.di.loginSharedPreferencesModule
import com.privovio.almevia.di.loginServiceModule
import com.privovio.almevia.di.memberProfileCacheModule
import com.privovio.almevia.di.visitBindRepositoryModule
import com.privovio.almevia.di.visitBindViewModelModule
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.log.LoginEventListener
import com.privovio.almevia.module.variable.event.chinese.LoginChineseEvent
import com.privovio.almevia.util.LoginHelper
import com.privovio.purchase.di.purchaseUseCaseModule
import com.privovio.stockauthorityforum.di.forumMainModule
import com.privovio.stockauthorityforum.di.forumViewModelModule
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEventListener
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

/**
 * Entry point that Android creates once per process, before any activity, so everything set up in
 * onCreate is in place when the first screen starts.
 */
class LinEnRuFutureApplication : Application() {

    /**
     * Only the started and stopped callbacks change state; the other five are empty. Because
     * Android starts a new activity before it stops the one it covers, moving from screen A to
     * screen B counts 1, then 2, then 1. The count reaches 0 only when no activity of the app is
     * started, for example when the app goes to the background.
     */
    val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // Paired with the decrement in onActivityStopped; each onStart has a matching onStop,
            // so the count returns to 0 when no activity of the app is started.
            runningActivityNumber++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // Together with the increment in onActivityStarted, this keeps runningActivityNumber
            // equal to the number of started activities, as long as the callbacks were registered
            // before the first activity started.
            runningActivityNumber--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * The statements run in a fixed sequence: build the dependency graph, set up logging,
     * configure the backend, hook listeners, load the late modules, then register lifecycle
     * callbacks.
     */
    override fun onCreate() {
        super.onCreate()
        // Starts the global Koin context and loads the main module list into it, so the get calls
        // in setBackend2Setting below can resolve Setting and DomainSharedPreferencesManager.
        startKoin {
            androidContext(this@LinEnRuFutureApplication)
            loadKoinModules(
                listOf(
                    backendBaseModule,
                    identityProviderServiceModule,
                    cellphoneServiceModule,
                    commonServiceModule,
                    notificationServiceModule,
                    notification2ServiceModule,
                    notification2OtherServiceModule,
                    authorizationServiceModule,
                    loginModule,
                    loginServiceModule,
                    visitBindRepositoryModule,
                    visitBindViewModelModule,
                    loginSharedPreferencesModule,
                    memberProfileCacheModule,
                    additionalInformationRevisitServiceModule,
                    additionInformationHelperModule,
                    additionalInformationWebSocketDtaSourceModule,
                    additionalInformationDataSourceModule,
                    additionalInformationRepositoryModule,
                    appRepositoryModule,
                    communityBaseModule,
                    communityViewModelModule,
                    communityRepositoryModule,
                    communityLocalDataSourceModule,
                    communityRemoteDataSourceModule,
                    communityDatabaseModule,
                    communityRemoteServiceModule,
                    communityHelperModule,
                    communityUseCaseModule,
                    communityParserModule,
                    realtimeAfterMarketServiceModule,
                    mobileOceanServiceModule,
                    oceanServiceModule,
                    notesServiceModule,
                    mediaServiceModule,
                    noteExtensionServiceModule,
                    profileServiceModule,
                    videoChannelServiceModule,
                    customizeForumOceanServiceModule,
                    customizeForumOceanRetrofitModule,
                    userBehaviorServiceModule,
                    analyticsModule,
                    trialServiceModule,
                    crmServiceModule,
                    accessWebViewModule,
                    customGroup2ServiceModule,
                    customGroupDatabaseModule,
                    customGroupBaseModule,
                    customGroupViewModelModules,
                    customGroupModelModule,
                    billingServiceModule,
                    purchaseUseCaseModule,
                    sharedPreferenceModule,
                    selfServiceModule,
                    useCaseModule,
                    repositoryModule,
                    linenruFutureModule,
                    viewModelModule
                )
            )
        }
        // Runs before the login and forum listeners are registered, because both forward their
        // events through CombineAnalyticAdapter.logEvent.
        CombineAnalyticAdapter.init(this, FlurryInitParam())
        // The recorder uses app id 53 and the Android platform, the same values that
        // setBackend2Setting writes into the backend Setting.
        LogDataRecorder.initialization(this) {
            isEnable = true
            appId = 53
            platform = LogPlatform.Android
        }
        // Has to follow startKoin, because it resolves both of its objects from the Koin context.
        setBackend2Setting()
        LoginHelper.registerEventListener(object : LoginEventListener {
            override fun onLogEvent(event: LoginEvent) {
                // Converts the event parameters into a map with associate; if two parameters share
                // a key, the later one wins, so parameters a=1 then a=2 give the map {a=2}.
                CombineAnalyticAdapter.logEvent(event.name, event.parameters.associate { it.key to it.value })
            }

            // Left empty, so LoginChineseEvent events do not reach analytics; only onLogEvent
            // forwards to CombineAnalyticAdapter.
            override fun onLogChinese(event: LoginChineseEvent) {

            }
        })
        // Only plain forum events are forwarded to analytics; the timed start and end callbacks
        // below are ignored, so timed forum events are not logged through this listener.
        ForumLogger.registerEventListener(object : ForumLoggerEventListener {
            override fun onEvent(event: UserEvent) {
                CombineAnalyticAdapter.logEvent(event.name, event.parameters.associate { it.key to it.value })
            }

            override fun onTimeEventStart(event: UserEvent) {
                //Do nothing.
            }

            override fun onTimeEventEnd(event: UserEvent) {
                //Do nothing.
            }
        })
        // These modules are loaded after the startKoin block and after the listeners are
        // registered, so they are not available to setBackend2Setting. backendBaseModule is loaded
        // once, above: loading it again would replace the Setting set up there.
        loadKoinModules(
            listOf(
                realtimeAfterMarketServiceModule,
                mobileOceanServiceModule,
                oceanServiceModule,
                forumViewModelModule,
                forumMainModule,
                whiteListModule
            )
        )
        // Loaded on its own, after the module list above.
        loadKoinModules(customWhiteListParamModule)
        // Loaded last among the modules, just before the lifecycle callbacks are registered.
        loadKoinModules(symeToModule)

        // Registered at the end of Application.onCreate, which Android runs before any activity
        // starts, so runningActivityNumber begins at 0 and misses no onActivityStarted call.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Edits in place the Setting that Koin returns under the BACKEND2_SETTING qualifier; callers
     * that resolve that same instance afterward see these values. It reads domainUrl from
     * DomainSharedPreferencesManager.severUrl once, so this method does not copy a later change to
     * that stored value into Setting.
     */
    private fun setBackend2Setting() {
        get<Setting>(BACKEND2_SETTING).apply {
            this.appId = 53
            this.clientId = "YOUR_CLIENT_ID"
            this.platform = Platform.Android
            this.appVersion = "1.1.9"
            this.appVersionCode = 21
            this.domainUrl = get<DomainSharedPreferencesManager>().severUrl
        }
    }

    /**
     * Holds process-wide state that any class can read without a reference to the Application
     * instance.
     */
    companion object {
        // Count of activities currently between onStart and onStop.
        var runningActivityNumber = 0
            /**
             * The private setter keeps writes inside LinEnRuFutureApplication, so only the
             * lifecycle callbacks change the count; other code can only read it. The callbacks run
             * on the main thread, so increments and decrements happen one at a time.
             */
            private set
    }
}
