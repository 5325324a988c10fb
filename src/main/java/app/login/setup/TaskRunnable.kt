/*
 * Packs five unrelated deferred actions into one Runnable: the private constructor stores a kind
 * code and four untyped slots, each public constructor fixes a kind and the slot order, and run()
 * casts the slots back and performs the matching action. The actions finish a login call in the
 * UI, schedule a transport event, report discarded upstream media data, launch a trusted web
 * activity with or without a splash screen, or launch a fallback. Each cast in run() depends on
 * its constructor and branch keeping the same slot order.
 */
package app.login.setup

import androidx.browser.customtabs.CustomTabsSession
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy
import v9.SchedulerCriticalSection
import app.dispatch.DispatchRunnable

/**
 * [Runnable] that runs one of several captured tasks, chosen by [runnableType].
 */
class TaskRunnable private constructor(
    private val runnableType: Int,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?
) : Runnable {

    companion object {
        /**
         * Kind codes stored in runnableType; each must stay distinct, since run() picks its branch
         * by equality alone.
         */
        private const val LOGIN_CALLBACK = 0
        private const val DEFAULT_SCHEDULER = 1
        private const val MEDIA_SOURCE_EVENT_LISTENER = 2
        private const val TARGET_LAUNCHER = 3
        private const val TARGET_LAUNCHER_FALLBACK_STRATEGY = 4
    }

    constructor(
        p1: MediaSourceEventListener.EventDispatcher,
        p2: MediaSourceEventListener,
        p3: MediaSource.MediaPeriodId,
        p4: MediaLoadData
    ) : this(MEDIA_SOURCE_EVENT_LISTENER, p1, p2, p3, p4)

    constructor(
        p1: TwaLauncher,
        p2: TrustedWebActivityIntentBuilder,
        p3: SplashScreenStrategy?,
        p4: Runnable
    ) : this(TARGET_LAUNCHER, p1, p2, p3, p4)

    /**
     * Slot order here differs from the launcher constructor above: the fallback strategy is second
     * and the intent builder third.
     */
    constructor(
        p1: TwaLauncher?,
        p2: TwaLauncher.FallbackStrategy,
        p3: TrustedWebActivityIntentBuilder,
        p4: Runnable
    ) : this(TARGET_LAUNCHER_FALLBACK_STRATEGY, p1, p2, p3, p4)

    /**
     * The action slot may hold null; run() then skips it but still handles the dialog and loading
     * indicator.
     */
    constructor(
        action: (() -> Unit)?,
        eventCode: EventCode,
        loginModule: LoginModule,
        apiAction: ApiAction
    ) : this(LOGIN_CALLBACK, action, eventCode, loginModule, apiAction)

    constructor(
        supplier: DefaultScheduler,
        p2: TransportContext,
        p3: TransportScheduleCallback,
        p4: EventInternal
    ) : this(DEFAULT_SCHEDULER, supplier, p2, p3, p4)

    override fun run() {
        when (runnableType) {
            LOGIN_CALLBACK -> {
                val action = p1 as (() -> Unit)?
                val eventCode = p2 as EventCode
                val loginModule = p3 as LoginModule
                val apiAction = p4 as ApiAction
                // The callback runs first, then the dialog decision, then the loading indicator is
                // closed.
                action?.invoke()
                // Compared by code value, so any event code sharing NOT_ACTION's code shows no
                // dialog.
                if (eventCode.code != EventCode.NOT_ACTION.code) {
                    loginModule.uiResponser?.showCustomDialog(eventCode, apiAction)
                }
                // Closing happens whether or not a dialog was shown; with no ui responder, both
                // steps are skipped.
                loginModule.uiResponser?.closeLoading()
            }
            DEFAULT_SCHEDULER -> {
                val defaultScheduler = p1 as DefaultScheduler
                val transportContext = p2 as TransportContext
                val transportScheduleCallback = p3 as TransportScheduleCallback
                val eventInternal = p4 as EventInternal
                // Any Exception thrown below is caught and reported to the callback instead of
                // escaping run().
                try {
                    val transportBackend =
                        defaultScheduler.backendRegistry.get(transportContext.backendName)
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException and nothing is handed to the critical section.
                    if (transportBackend == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            transportContext.backendName
                        )
                        DefaultScheduler.LOGGER.warning(message)
                        transportScheduleCallback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event first; the critical section receives the
                        // decorated event, not the original.
                        val decoratedEvent = transportBackend.decorate(eventInternal)
                        defaultScheduler.guard.runCriticalSection(
                            SchedulerCriticalSection(defaultScheduler, transportContext, decoratedEvent)
                        )
                        // Success is signalled with null only after the critical section returns.
                        transportScheduleCallback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // A null exception message prints as the word null here.
                    DefaultScheduler.LOGGER.warning("Error scheduling event " + e.message)
                    transportScheduleCallback.onSchedule(e)
                }
            }
            MEDIA_SOURCE_EVENT_LISTENER -> {
                val eventDispatcher = p1 as MediaSourceEventListener.EventDispatcher
                val mediaSourceEventListener = p2 as MediaSourceEventListener
                val periodId = p3 as MediaSource.MediaPeriodId
                val mediaLoadData = p4 as MediaLoadData
                // The window index is read from the dispatcher when this runs, not when the
                // runnable was built.
                mediaSourceEventListener.onUpstreamDiscarded(
                    eventDispatcher.windowIndex, periodId, mediaLoadData
                )
            }
            TARGET_LAUNCHER -> {
                val twaLauncher = p1 as TwaLauncher
                val trustedWebActivityIntentBuilder = p2 as TrustedWebActivityIntentBuilder
                val splashScreenStrategy = p3 as SplashScreenStrategy?
                val runnable = p4 as Runnable

                // Launching requires an established session; without one this branch throws out of
                // run().
                val session: CustomTabsSession =
                    twaLauncher.mSession ?: throw IllegalStateException(
                        "mSession is null in launchWhenSessionEstablished"
                    )
                // With a splash strategy the launch is handed over: the strategy configures the
                // builder with the session and receives a DispatchRunnable of the launcher,
                // builder and completion runnable; otherwise the activity launches at once.
                if (splashScreenStrategy != null) {
                    splashScreenStrategy.configureTwaBuilder(
                        trustedWebActivityIntentBuilder,
                        session,
                        DispatchRunnable(
                            twaLauncher, trustedWebActivityIntentBuilder, runnable
                        )
                    )
                } else {
                    twaLauncher.launchTwa(trustedWebActivityIntentBuilder, runnable)
                }
            }
            TARGET_LAUNCHER_FALLBACK_STRATEGY -> {
                val twaLauncher = p1 as TwaLauncher
                val fallbackStrategy = p2 as TwaLauncher.FallbackStrategy
                val trustedWebActivityIntentBuilder = p3 as TrustedWebActivityIntentBuilder
                val runnable = p4 as Runnable
                // Context and provider package come from the launcher; builder and completion
                // runnable pass through unchanged.
                fallbackStrategy.launch(
                    twaLauncher.mContext,
                    trustedWebActivityIntentBuilder,
                    twaLauncher.mProviderPackage,
                    runnable
                )
            }
        }
    }
}
