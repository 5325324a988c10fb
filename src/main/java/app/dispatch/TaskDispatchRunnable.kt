/*
 * Carries one of sixteen two-argument jobs as a Runnable: each constructor stores its two
 * arguments in firstArg and secondArg and sets taskKind, and run switches on taskKind and casts
 * both arguments back to the types that constructor took. The jobs forward location, audio, video,
 * DRM, ad and network callbacks, step forgot-password and verify-code fragment UI, install a
 * deferred provider, finish an image download task and record a CPU reading. Nothing is computed
 * at construction; all work, including reading values such as the network type, happens when run
 * executes.
 */
package app.dispatch

import android.content.Intent
import android.location.Location
import android.widget.EditText
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.lifecycle.DispatchQueue
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupViewHolder
import com.privovio.almevia.R
import com.privovio.almevia.module.style.ForgotPasswordStyleSetting
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.forgotpassword.ForgotPasswordFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.c_2
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import deferred.DeferredHandlers
import deferred.ProviderState
import java.util.concurrent.Executor

class TaskDispatchRunnable : Runnable {
    // Selects which task run() performs with the two arguments.
    @JvmField
    val taskKind: Int
    /**
     * Both arguments are stored untyped; which cast in run is valid depends solely on taskKind, so
     * a new constructor must pair its kind with the matching branch.
     */
    @JvmField
    val firstArg: Any
    @JvmField
    val secondArg: Any
    constructor(holder: LocationManagerCompat.i_2, executor: Executor) {
        taskKind = 1
        this.firstArg = holder
        this.secondArg = executor
    }

    constructor(holder: LocationManagerCompat.l_2, providerName: String) {
        taskKind = 2
        this.firstArg = holder
        this.secondArg = providerName
    }

    constructor(consumer: Consumer<Location>, location: Location) {
        taskKind = 0
        this.firstArg = consumer
        this.secondArg = location
    }

    constructor(dispatchQueue: DispatchQueue, runnable: Runnable) {
        taskKind = 3
        this.firstArg = dispatchQueue
        this.secondArg = runnable
    }

    constructor(holder: EditGroupViewHolder, editText: EditText) {
        taskKind = 4
        this.firstArg = holder
        this.secondArg = editText
    }

    constructor(fragment: ForgotPasswordFragment,
                styleSetting: ForgotPasswordStyleSetting) {
        taskKind = 5
        this.firstArg = fragment
        this.secondArg = styleSetting
    }

    constructor(countdownFlag: VerifyFragment.CountdownFlag,
                verifyFragment: VerifyFragment) {
        taskKind = 6
        this.firstArg = countdownFlag
        this.secondArg = verifyFragment
    }

    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, exception: Exception) {
        taskKind = 7
        this.firstArg = dispatcher
        this.secondArg = exception
    }

    constructor(dispatcher: DrmSessionEventListener.EventDispatcher, drmListener: DrmSessionEventListener) {
        taskKind = 8
        this.firstArg = dispatcher
        this.secondArg = drmListener
    }

    constructor(holder: AdsMediaSource.b_2, mediaPeriodId: MediaSource.MediaPeriodId) {
        taskKind = 9
        this.firstArg = holder
        this.secondArg = mediaPeriodId
    }

    constructor(observer: NetworkTypeObserver, listener: NetworkTypeObserver.Listener) {
        taskKind = 10
        this.firstArg = observer
        this.secondArg = listener
    }

    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, exception: Exception) {
        taskKind = 11
        this.firstArg = dispatcher
        this.secondArg = exception
    }

    /**
     * Kind numbers don't follow constructor order here: this one is 14, the next 13, then 15 and
     * 12; run matches on the number, not the position.
     */
    constructor(imageDownload: ImageDownload, taskCompletionSource: TaskCompletionSource<Any>) {
        taskKind = 14
        this.firstArg = imageDownload
        this.secondArg = taskCompletionSource
    }

    constructor(messagingHandler: c_2, intent: Intent) {
        taskKind = 13
        this.firstArg = messagingHandler
        this.secondArg = intent
    }

    /**
     * Kind 15 has no branch of its own and is handled by run's else branch.
     */
    constructor(collector: CpuGaugeCollector, timer: Timer) {
        taskKind = 15
        this.firstArg = collector
        this.secondArg = timer
    }

    constructor(handlers: DeferredHandlers, provider: Provider<Any>) {
        taskKind = 12
        this.firstArg = handlers
        this.secondArg = provider
    }

    override fun run() {
        when (taskKind) {
            0 -> {
                val valuePost = firstArg as Consumer<Location>
                val location = secondArg as Location
                valuePost.accept(location)
                return
            }
            1 -> {
                val holder = firstArg as LocationManagerCompat.i_2
                val executor = secondArg as Executor
                // onStopped runs only if c still equals the executor captured at construction; if
                // c has changed by the time this runs, nothing happens.
                if (holder.c == executor) {
                    holder.b.onStopped()
                }
                return
            }
            2 -> {
                val holder = firstArg as LocationManagerCompat.l_2
                val providerName = secondArg as String
                // a is read once into a local, so the null check and the call use the same value;
                // when it is null, the provider name is dropped.
                val transport = holder.a
                if (transport != null) {
                    transport.b.onProviderEnabled(providerName)
                }
                return
            }
            3 -> {
                val dispatchQueue = firstArg as DispatchQueue
                val runnable = secondArg as Runnable
                dispatchQueue.a(runnable)
            }
            4 -> {
                val gridViewHolder = firstArg as EditGroupViewHolder
                val group = secondArg as EditText
                // The holder's editCallback starts editing with the EditText captured at
                // construction.
                gridViewHolder.editCallback.startEdit(group)
            }
            5 -> {
                val forgotPasswordFragment = firstArg as ForgotPasswordFragment
                val forgotPasswordStyleSetting = secondArg as ForgotPasswordStyleSetting
                // With no binding, nothing happens. The indicator height is the tab layout height
                // minus four border widths, both in pixels from getDimension and truncated by
                // toInt; for example, 48.0 − 4 × 1.5 = 42.
                forgotPasswordFragment.binding?.apply {
                    forgotPasswordTabLayout?.setSelectedTabIndicatorHeight(
                        (forgotPasswordFragment.resources.getDimension(R.dimen.almevia_forgotPassword_tablayout_height) - forgotPasswordFragment.resources.getDimension(
                            forgotPasswordStyleSetting.tabBorderWidth
                        ) * 4).toInt()
                    )
                }
            }
            6 -> {
                val countdownFlag = firstArg as VerifyFragment.CountdownFlag
                val fragment = secondArg as VerifyFragment
                // When the flag is off, neither counter changes and no follow-up call is made.
                if (countdownFlag.enabled) {
                    fragment.apply {
                        // Each run lowers both counters by one: the prefix decrement already
                        // stores the new value and the assignment writes it again, so 60 becomes
                        // 59, not 58.
                        verifyCodeDuration = --verifyCodeDuration
                        verifyCodeResendInterval = --verifyCodeResendInterval
                        // Only the non-expired path calls startResendCountdown; on expiry the send
                        // button is disabled and the overtime dialog shown instead, and binding!!
                        // throws if binding is null then.
                        if (isVerifyCodeExpired()) {
                            binding!!.sendRequestButton.isEnabled = false
                            showCustomDialogOnUi(
                                EventCode.OPERATION_OVERTIME,
                                ApiAction.DEFAULT,
                                false
                            )
                        } else {
                            updateResendButton()
                            startResendCountdown()
                        }
                    }
                }
            }
            7 -> {
                val dispatcher = firstArg as AudioRendererEventListener.EventDispatcher
                val exception = secondArg as Exception
                // Audio and video errors, kinds 7 and 11, both go through
                // Util.castNonNull(dispatcher.b), forwarding the exception to onAudioSinkError or
                // onVideoCodecError respectively.
                Util.castNonNull(dispatcher.b).onAudioSinkError(exception)
            }
            8 -> {
                val eventDispatcher = firstArg as DrmSessionEventListener.EventDispatcher
                val drmListener = secondArg as DrmSessionEventListener
                // The listener receives the window index and period id held by the dispatcher at
                // the time this runs.
                drmListener.onDrmSessionReleased(
                    eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId)
            }
            9 -> {
                val holder = firstArg as AdsMediaSource.b_2
                val mediaPeriodId = secondArg as MediaSource.MediaPeriodId
                // The period id supplies the ad group index and the index within that group.
                holder.`this$0`.l.handlePrepareComplete(
                    holder.`this$0`,
                    mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup)
            }
            10 -> {
                val networkTypeObserver = firstArg as NetworkTypeObserver
                val listener = secondArg as NetworkTypeObserver.Listener
                // getNetworkType is called when this runs, so the listener gets the type current
                // at execution rather than when the task was created.
                listener.onNetworkTypeChanged(networkTypeObserver.getNetworkType())
            }
            11 -> {
                val dispatcher = firstArg as VideoRendererEventListener.EventDispatcher
                val exception = secondArg as Exception
                Util.castNonNull(dispatcher.b).onVideoCodecError(exception)
            }
            12 -> {
                val handlers = firstArg as DeferredHandlers
                val provider = secondArg as Provider<Any>
                // A provider may be installed only once: if provider is no longer
                // ProviderState.EMPTY, this throws IllegalStateException before touching any
                // state.
                if (handlers.provider !== ProviderState.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The waiting handler is swapped out and the provider installed in one locked
                // step, and handler.handle is called only after the lock is released.
                val handler: Deferred.DeferredHandler<Any> = synchronized(handlers) {
                    val current = handlers.handler
                    handlers.handler = null
                    handlers.provider = provider
                    current
                }
                handler.handle(provider)
            }
            13 -> {
                (firstArg as c_2).a(secondArg as Intent)
            }
            14 -> {
                val imageDownload = firstArg as ImageDownload
                val taskCompletionSource = secondArg as TaskCompletionSource<Any>
                try {
                    // blockingDownload runs on whatever thread executes this runnable; its result
                    // completes the task, and any Exception it throws fails the task instead of
                    // escaping run.
                    taskCompletionSource.setResult(imageDownload.blockingDownload())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val collector = firstArg as CpuGaugeCollector
                val timer = secondArg as Timer
                // Only non-null results from b are added to cpuMetricReadings; a null result
                // leaves the list unchanged.
                val reading = collector.b(timer)
                if (reading != null) {
                    collector.cpuMetricReadings.add(reading)
                }
            }
        }
    }
}
