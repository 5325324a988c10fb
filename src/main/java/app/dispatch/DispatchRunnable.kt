/*
 * Wraps a call to one of twenty unrelated library or app handlers in a Runnable, so it can be
 * posted to an executor or handler and carried out later. Each constructor stores its three
 * arguments in target, arg and payload and records a distinct kind from 0 to 19. run() switches on
 * kind, casts the three values back to the types that constructor took, and makes the matching
 * call. The fields are set once and never change, so the kind chosen at construction decides what
 * run() does.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.location.GnssStatus
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.d_2

import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.e_2
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.logging.AndroidLogger
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import java.io.IOException
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.c_2

/**
 * One class stands in for many small task types: each object holds an integer tag and three
 * untyped slots, and the tag selects the work in run(). A new case needs a new constructor with an
 * unused kind value and a matching branch in run(). That branch must come before the else branch,
 * because else currently handles kind 19 and any other unmatched value.
 */
class DispatchRunnable : Runnable {
    /**
     * Set by exactly one constructor. Each value from 0 through 19 is used once, but the
     * constructors are not listed in kind order, so check the number rather than the position.
     */
    val kind: Int
    /**
     * target, arg and payload hold the constructor's three arguments in order. run() casts them
     * back, so a value stored under one kind and read under another would throw
     * ClassCastException.
     */
    val target: Any?
    val arg: Any?
    val payload: Any?

    constructor(arg: Function0<*>?, executor: LoginModule, throwable: Exception) {
        kind = 3
        target = arg
        this.arg = executor
        payload = throwable


    }

    /**
     * Kinds 0 and 1 keep the executor so run() can compare it by identity with the one held by the
     * target at the moment of running.
     */
    constructor(`object`: LocationManagerCompat.i_2, executor: Executor, gnssStatusCompat: GnssStatusCompat) {
        kind = 0
        target = `object`
        arg = executor
        payload = gnssStatusCompat


    }

    constructor(`object`: LocationManagerCompat.m_2, executor: Executor, gnssStatus: GnssStatus) {
        kind = 1
        target = `object`
        arg = executor
        payload = gnssStatus


    }

    /**
     * Kind 2 stores a callback and a pool. run() hands both to the loader, or on failure reports
     * to the callback and shuts the pool down.
     */
    constructor(`object`: EmojiCompatInitializer.b_2, metadataRepoLoaderCallback: EmojiCompat.MetadataRepoLoaderCallback, threadPoolExecutor: ThreadPoolExecutor) {
        kind = 2
        target = `object`
        arg = metadataRepoLoaderCallback
        payload = threadPoolExecutor


    }

    /**
     * Kinds 6 and 10 take the same argument shape; only the dispatcher type separates audio from
     * video.
     */
    constructor(`object`: AudioRendererEventListener.EventDispatcher, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation) {
        kind = 6
        target = `object`
        arg = format
        payload = decoderReuseEvaluation


    }

    constructor(eventDispatcher: DrmSessionEventListener.EventDispatcher, eventListener: DrmSessionEventListener, exception: Exception) {
        kind = 7
        target = eventDispatcher
        arg = eventListener
        payload = exception


    }

    constructor(`object`: e_2, builder: ImmutableList.Builder<*>, mediaPeriodId: MediaSource.MediaPeriodId) {
        kind = 5
        target = `object`
        arg = builder
        payload = mediaPeriodId


    }

    constructor(eventDispatcher: MediaSourceEventListener.EventDispatcher, eventListener: MediaSourceEventListener, mediaLoadData: MediaLoadData) {
        kind = 8
        target = eventDispatcher
        arg = eventListener
        payload = mediaLoadData


    }

    constructor(adsComponent: AdsMediaSource.b_2, mediaPeriodId: MediaSource.MediaPeriodId, ioException: IOException) {
        kind = 9
        target = adsComponent
        arg = mediaPeriodId
        payload = ioException


    }

    constructor(eventDispatcher: VideoRendererEventListener.EventDispatcher, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation) {
        kind = 10
        target = eventDispatcher
        arg = format
        payload = decoderReuseEvaluation


    }

    constructor(biConsumer: BiConsumer<*, *>?, key: String, configContainer: ConfigContainer) {
        kind = 17
        target = biConsumer
        arg = key
        payload = configContainer


    }

    constructor(launcher: TwaLauncher, builder: TrustedWebActivityIntentBuilder, runnable: Runnable) {
        kind = 11
        target = launcher
        arg = builder
        payload = runnable


    }

    constructor(`object`: EnhancedIntentService, intent: Intent, task: TaskCompletionSource<*>) {
        kind = 12
        target = `object`
        arg = intent
        payload = task


    }

    constructor(`object`: SessionManager, context: Context, perfSession: PerfSession) {
        kind = 13
        target = `object`
        arg = context
        payload = perfSession


    }

    /**
     * Kinds 14, 15 and 16 differ only in the metric type they take. Each ends in the same call on
     * TransportManager, with a different PerfMetric field set.
     */
    constructor(`object`: TransportManager, networkRequestMetric: NetworkRequestMetric, applicationProcessState: ApplicationProcessState) {
        kind = 14
        target = `object`
        arg = networkRequestMetric
        payload = applicationProcessState


    }

    constructor(`object`: TransportManager, traceMetric: TraceMetric, applicationProcessState: ApplicationProcessState) {
        kind = 15
        target = `object`
        arg = traceMetric
        payload = applicationProcessState


    }

    constructor(`object`: TransportManager, gaugeMetric: GaugeMetric, applicationProcessState: ApplicationProcessState) {
        kind = 16
        target = `object`
        arg = gaugeMetric
        payload = applicationProcessState


    }

    constructor(recyclerView: AppCompatTextView, regular: Article.Regular, `object`: ForumPostViewHolder) {
        kind = 4
        target = recyclerView
        arg = regular
        payload = `object`


    }

    /**
     * Kinds 18 and 19 share a target and callback type. The third argument, Throwable or Response,
     * picks the constructor and so decides whether run() reports a failure or a response.
     */
    constructor(delegateCallback: c_2.b_2.a, callback: Callback<*>, t: Throwable) {
        kind = 18
        target = delegateCallback
        arg = callback
        payload = t


    }

    constructor(delegateCallback: c_2.b_2.a, callback: Callback<*>, response: Response<*>) {
        kind = 19
        target = delegateCallback
        arg = callback
        payload = response


    }

    /**
     * Runs on whatever thread the runnable was posted to. It does no locking itself, so any thread
     * rules the targets need must come from where this object is executed.
     */
    override fun run() {
        // Each branch first casts the stored slots to the types its constructor declared. These
        // casts succeed for objects built by these constructors, because the fields cannot be
        // reassigned.
        when (kind) {
            0 -> {
                run {
                    val `object` = target as LocationManagerCompat.i_2
                    val executor = arg as Executor
                    val gnssStatusCompat = payload as GnssStatusCompat

                    // Forwards the status only while c is still the same executor instance
                    // captured at construction. If c has been replaced since this task was queued,
                    // the update is silently dropped.
                    if (`object`.c === executor) {
                        `object`.b.onSatelliteStatusChanged(gnssStatusCompat);
                    }
                }
            }

            1 -> {
                run {
                    val `object` = target as LocationManagerCompat.m_2
                    val executor = arg as Executor
                    val gnssStatus = payload as GnssStatus

                    if (`object`.b === executor) {
                        // Makes the same identity check against b, and wraps the platform
                        // GnssStatus in GnssStatusCompat before passing it on.
                        `object`.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
                    }
                }
            }

            2 -> {
                run {
                    val `object` = target as EmojiCompatInitializer.b_2
                    val metadataRepoLoaderCallback = arg as EmojiCompat.MetadataRepoLoaderCallback
                    val threadPoolExecutor = payload as ThreadPoolExecutor
                    Objects.requireNonNull(`object`)
                    try {
                        // Builds the font-request config from a. A null result is turned into an
                        // exception so it takes the same failure path as any error thrown during
                        // setup or loading.
                        val emojiCompatConfig: FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(`object`.a)
                        if (emojiCompatConfig == null) {
                            throw RuntimeException("EmojiCompat font provider not available on this device.")
                        }
                        // The loader runs its work on the supplied pool. On success the pool is
                        // passed on inside d_2 together with the callback, and it is not shut down
                        // here.
                        emojiCompatConfig.setLoadingExecutor(threadPoolExecutor)
                        emojiCompatConfig.getMetadataRepoLoader().load(d_2(`object`, metadataRepoLoaderCallback, threadPoolExecutor))
                    } catch (e: Throwable) {
                        // Any Throwable, including the RuntimeException above, is reported to the
                        // callback, and then the pool is shut down so it accepts no further tasks.
                        metadataRepoLoaderCallback.onFailed(e)
                        threadPoolExecutor.shutdown()
                    }
                }
            }

            3 -> {
                run {
                    val arg = target as Function0<*>?
                    val executor = this.arg as LoginModule
                    val throwable = payload as Exception
                    // The order matters: the optional function runs first, then the error dialog
                    // is shown, then loading is closed.
                    arg?.invoke()
                    // getUiResponser is read again before each use, so each step is skipped on its
                    // own when it returns null.
                    val uiResponser = executor.getUiResponser()
                    if (uiResponser != null) {
                        // Precondition: when a responder exists, the stored exception must be a
                        // LoginErrorException. Otherwise this cast throws ClassCastException and
                        // closeLoading is not reached.
                        val exception = throwable as LoginErrorException
                        uiResponser.showCustomDialog(exception.getEventCode(), exception.getApiAction())
                    }
                    val uiResponser1 = executor.getUiResponser()
                    if (uiResponser1 != null) {
                        uiResponser1.closeLoading()
                    }
                    // Because run {} is inline, this returns from run() itself. Nothing follows
                    // the when, so the effect is the same as falling through.
                    return
                }
            }

            4 -> {
                run {
                    val recyclerView = target as AppCompatTextView
                    val regular = arg as Article.Regular
                    val `object`: ForumPostViewHolder = payload as ForumPostViewHolder
                    val Companion: ForumPostViewHolder.Companion = ForumPostViewHolder.Companion
                    // Folds only long text. For example, 6 lines with isFold() true gives a 4-line
                    // limit and a visible read-more view. Three lines, or 6 lines with isFold()
                    // false, take the else path.
                    if (recyclerView.getLineCount() >= 4 && regular.isFold()) {
                        recyclerView.setMaxLines(4)
                        `object`.binding.readMoreTextView.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        // Int.MAX_VALUE acts as no line limit, so a limit of 4 set on an earlier
                        // run is undone.
                        recyclerView.setMaxLines(Int.MAX_VALUE)
                        `object`.binding.readMoreTextView.setVisibility(8)
                    }
                }
            }

            5 -> {
                run {
                    val `object` = target as e_2
                    val builder = arg as ImmutableList.Builder<MediaSource.MediaPeriodId>
                    val mediaPeriodId = payload as MediaSource.MediaPeriodId
                    val collector = `object`.c
                    // The builder is built only when the task runs, so the list includes whatever
                    // was added before this point. The list and mediaPeriodId then go to
                    // updateMediaPeriodQueueInfo on c.
                    collector.updateMediaPeriodQueueInfo(builder.build(), mediaPeriodId)
                }
            }

            6 -> {
                run {
                    val `object` =
                        target as AudioRendererEventListener.EventDispatcher
                    val format = arg as Format
                    val decoderReuseEvaluation = payload as DecoderReuseEvaluation
                    // Both overloads are called on b, the one-argument form first, so listeners
                    // that implement either one receive the new format.
                    Util.castNonNull(`object`.b).onAudioInputFormatChanged(format)
                    Util.castNonNull(`object`.b).onAudioInputFormatChanged(format, decoderReuseEvaluation)
                }
            }

            7 -> {
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val eventListener = arg as DrmSessionEventListener
                val exception = payload as Exception
                // windowIndex and mediaPeriodId are read from the dispatcher when the task runs,
                // not when it was created.
                eventListener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, exception)
            }

            8 -> {
                run {
                    val eventDispatcher = target as MediaSourceEventListener.EventDispatcher
                    val eventListener = arg as MediaSourceEventListener
                    val mediaLoadData = payload as MediaLoadData
                    // Passes the dispatcher's window index and period, as read at run time,
                    // together with the load data to the listener.
                    eventListener.onDownstreamFormatChanged(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, mediaLoadData)
                }
            }

            9 -> {
                val adsComponent = target as AdsMediaSource.b_2
                val mediaPeriodId: MediaPeriodId = arg as MediaSource.MediaPeriodId
                val ioException = payload as IOException
                // Reaches the enclosing AdsMediaSource through this$0. It passes the adGroupIndex
                // and adIndexInAdGroup of the failed period, with the exception, to
                // l.handlePrepareError.
                val source: AdsMediaSource = adsComponent.`this$0`
                source.l.handlePrepareError(source, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, ioException)
            }

            10 -> {
                val eventDispatcher = target as VideoRendererEventListener.EventDispatcher
                val format = arg as Format
                val decoderReuseEvaluation = payload as DecoderReuseEvaluation
                // Mirrors the audio case: calls the one-argument and then the two-argument
                // onVideoInputFormatChanged on b.
                Util.castNonNull(eventDispatcher.b).onVideoInputFormatChanged(format)
                Util.castNonNull(eventDispatcher.b).onVideoInputFormatChanged(format, decoderReuseEvaluation)
            }

            11 -> {
                run {
                    val launcher = target as TwaLauncher
                    val builder =
                        arg as TrustedWebActivityIntentBuilder
                    val runnable = payload as Runnable
                    val strategy: TwaLauncher.FallbackStrategy = TwaLauncher.CCT_FALLBACK_STRATEGY
                    // Forwards the intent builder and the runnable to launcher.a unchanged.
                    launcher.a(builder, runnable)
                }
            }

            12 -> {
                run {
                    val `object` = target as EnhancedIntentService
                    val intent = arg as Intent
                    val task = payload as TaskCompletionSource<Void?>
                    val staticValue: Int = EnhancedIntentService.f
                    Objects.requireNonNull(`object`)
                    try {
                        // The finally block completes the task with a null result even if
                        // handleIntent throws. The exception then still leaves run().
                        `object`.handleIntent(intent)
                    } finally {
                        task.setResult(null)
                    }
                    return
                }
            }

            // Delegates to the static SessionManager.a with the three stored values in constructor
            // order.
            13 -> SessionManager.a(target as SessionManager, arg as Context, payload as PerfSession)
            14 -> {
                run {
                    val `object` = target as TransportManager
                    val networkRequestMetric =
                        arg as NetworkRequestMetric
                    val applicationProcessState =
                        payload as ApplicationProcessState
                    val logger: AndroidLogger = TransportManager.r
                    Objects.requireNonNull(`object`)
                    // Wraps the network metric in a new PerfMetric builder and passes it, with the
                    // process state, to c on the manager.
                    `object`.c(
                        PerfMetric.newBuilder().setNetworkRequestMetric(networkRequestMetric),
                        applicationProcessState
                    )
                }
            }

            15 -> {
                run {
                    val `object` = target as TransportManager
                    val traceMetric = arg as TraceMetric
                    val applicationProcessState =
                        payload as ApplicationProcessState
                    val logger: AndroidLogger = TransportManager.r
                    Objects.requireNonNull(`object`)
                    // Takes the same path as kind 14, with the trace metric set on the builder
                    // instead.
                    `object`.c(
                        PerfMetric.newBuilder().setTraceMetric(traceMetric),
                        applicationProcessState
                    )
                }
            }

            16 -> {
                run {
                    val `object` = target as TransportManager
                    val gaugeMetric = arg as GaugeMetric
                    val applicationProcessState =
                        payload as ApplicationProcessState
                    val logger: AndroidLogger = TransportManager.r
                    Objects.requireNonNull(`object`)
                    // Takes the same path as kind 14, with the gauge metric set on the builder
                    // instead.
                    `object`.c(
                        PerfMetric.newBuilder().setGaugeMetric(gaugeMetric),
                        applicationProcessState
                    )
                }
            }

            17 -> {
                run {
                    // The stored BiConsumer is cast to take a String key and a ConfigContainer,
                    // matching the constructor's arguments, and is called once with them.
                    val biConsumer = target as BiConsumer<*, *>
                    val string = arg as String
                    val configContainer = payload as ConfigContainer
                    val charset: Charset = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING
                    (biConsumer as BiConsumer<String, ConfigContainer>).accept(string, configContainer)
                }
            }

            18 -> {
                val delegateCallback = target as c_2.b_2.a
                val callback = arg as Callback<Any?>
                val throwable = payload as Throwable
                // Reports the stored failure to the callback, with the enclosing call taken from
                // this$0.
                callback.onFailure(delegateCallback.`this$0` as Call<Any?>, throwable)
            }

            else -> {
                // Reached for kind 19, the only kind set by a constructor that has no branch of
                // its own.
                val delegateCallback = target as c_2.b_2.a
                val callback = arg as Callback<Any?>
                val response = payload as Response<Any?>
                // Checked when the task runs: if this$0.b reports isCanceled, the received
                // response is dropped and onFailure gets an IOException with the message
                // "Canceled". Otherwise onResponse gets the response.
                if (delegateCallback.`this$0`.b.isCanceled) {
                    callback.onFailure(delegateCallback.`this$0` as Call<Any?>, IOException("Canceled"))
                } else {
                    callback.onResponse(delegateCallback.`this$0` as Call<Any?>, response)
                }
            }
        }
    }
}
