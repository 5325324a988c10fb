package io.privobex.android.sdk.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.jalderio.android.httptask.CallManager;
import com.jalderio.android.httptask.jaldeRioHttpUtils;

import app.media.LiveJoinListener;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.base.internal.LifecycleOwnerImpl;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;

import java.net.URISyntaxException;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * <code>LiveEventListener</code> handles the socket connection of a live video event.
 */
public class LiveEventListener {
    /**
     * Unknown broadcasting state of a live video event.
     */
    public static final int BROADCAST_STATE_UNKNOWN = 0;

    /**
     * The broadcasting of a live video event is started.
     */
    public static final int BROADCAST_STATE_STARTED = 1;

    /**
     * The broadcasting of a live video event is stopped.
     */
    public static final int BROADCAST_STATE_STOPPED = 2;

    /**
     * <code>LiveEventListener</code> is waiting for the stream.
     */
    public static final int BROADCAST_STATE_WAITING_FOR_STREAM = 3;

    /**
     * The broadcasting of a live video event is ended.
     */
    public static final int BROADCAST_STATE_ENDED = 4;

    /**
     * The playback of a live video event is available.
     */
    public static final int BROADCAST_STATE_DVR_PLAYBACK_AVAILABLE = 5;

    /**
     * <code>LiveEventListener</code> is not listening a live event.
     */
    public static final int STATE_IDLE = 0;

    /**
     * <code>LiveEventListener</code>'s socket is connecting with the live event server.
     */
    public static final int STATE_STARTING = 1;

    /**
     * <code>LiveEventListener</code> is listening a live event now.
     */
    public static final int STATE_STARTED = 2;

    /**
     * The listener for error events.
     *
     * @see MediaException
     */
    public interface EventListener {

        /**
         * Gets called when an error occurs.
         *
         * @param e The {@link Exception} occurred.
         */
        void onError(Exception e);
    }

    public Socket mSocket;
    public LiveStatusListener mListener;
    public CmsServiceEndPoint mCmsService;
    public String mLiveId;
    public EventListener mEventListener;
    public CallManager mCallManager = new CallManager();
    public boolean mIsConnected;
    public LifecycleOwnerImpl lifecycleOwner;

    /**
     * Runs after credential validation. On success it builds the CMS service for the identity,
     * using GUEST when the identity is null. A failure rethrows its exception. A task that neither
     * succeeded nor carries an exception yields a null listener.
     */
    public static class InitContinuation implements Continuation<Void, LiveEventListener> {

        public Identity mIdentity;
        public EventListener mListener;

        public InitContinuation(Identity identity, EventListener listener) {
            this.mIdentity = identity;
            this.mListener = listener;
        }

        @Override
        public LiveEventListener then(@NonNull Task<Void> task) throws Exception {
            if (task.isSuccessful()) {
                Identity userIdentity = mIdentity;
                if (userIdentity == null) {
                    userIdentity = Identity.GUEST;
                }
                Interceptor requestInterceptor = new RequestInterceptor();
                Retrofit retrofit = io.privobex.android.sdk.authentication.internal.Utils.createMemberRetrofit(
                        "app.media.example", "app.media.example",
                        userIdentity, new Interceptor[]{requestInterceptor});
                CmsServiceEndPoint service = retrofit.create(CmsServiceEndPoint.class);
                return new LiveEventListener(service, mListener);
            } else if (task.getException() != null) {
                throw task.getException();
            } else {
                return null;
            }
        }
    }

    public TaskCompletionSource<Void> connectTask;

    /**
     * Creates an {@link LiveEventListener} object.
     * @param identity <code>{@link Identity}</code> allows access to live events for the
     *                 specified user, can be null for listen to a completely public live event.
     * @param listener the listener for error events.
     * @return a {@link LiveEventListener} object if the credential is validated.
     *
     * @see Credential
     */
    public static Task<LiveEventListener> initWithLiveId(Identity identity, EventListener listener) {
        // No listener is created until Credential.validate() succeeds.
        return Credential.validate().continueWith(new InitContinuation(identity, listener));
    }

    /**
     * Builds mListener here, so the LiveData getters never return null. Their values may be null.
     */
    public LiveEventListener(CmsServiceEndPoint cmsService, EventListener listener) {
        this.mCmsService = cmsService;
        this.mEventListener = listener;
        mMainHandler = new Handler(Looper.getMainLooper());
        mListener = new LiveStatusListener();
    }

    /**
     * Gets the listening event Id.
     *
     * @return Get Live Id if listening live event.
     *         null if not listening live event.
     */
    public String getLiveId() {
        return mLiveId;
    }

    /**
     * Gets the current number of concurrent viewers (CCU) of the listening live event.
     * <p>The value is null if there is no listening event. The system triggers an
     * update once the CCU number changes.
     *
     * @return the current number of CCU if listening live event.
     *         null if not listening live event.
     */
    public LiveData<Integer> getCCU() {
        return mListener.ccu;
    }

    /**
     * Gets the current broadcasting state of the listening live event.
     *
     * @return the current broadcasting state of the listening live event.
     *         null if not listening live event.
     */
    public LiveData<Integer> getBroadcastStateV2() {
        return mListener.liveStatus;
    }

    /**
     * Gets the number of hit counts in all resolution of the listening live event.
     * The value is null if there is no listening live event or no any hit.
     *
     * @return the number of hit if listening live event.
     *         null if not listening live event.
     */
    public LiveData<Integer> getHitCount() {
        return mListener.hitCount;
    }

    /**
     * Gets the broadcast start timestamp in milliseconds of the listening live event.
     * The value is null if there is no listening event. The system triggers an
     * update once the broadcast start timestamp is available.
     *
     * @return the broadcast start timestamp in milliseconds if listening live event.
     *         null if not listening live event.
     */
    public LiveData<Long> getBroadcastStartTimeInMS() {
        return mListener.broadcastStartTime;
    }

    /**
     * Gets the state of the current object.
     * @return the state of the current object.
     *
     * @see #STATE_IDLE
     * @see #STATE_STARTING
     * @see #STATE_STARTED
     */
    public int getState() {
        return mState;
    }

    /**
     * Starts to listen to a specified live video event.
     *
     * @param liveId The live video id.
     * @return A {@link Task} of {@link Void}. Its result is null when starting to listen to
     * the live event succeeded; otherwise it fails with a <code>{@link MediaException}</code>.
     * If calling this method when there has been an event listened already,
     * it fails with {@link MediaException.RequestRejectedException}.
     *
     * @see MediaException
     */
    public Task<Void> start(final String liveId) {
        // Checked before taking the lock, so an invalid id leaves the state untouched.
        if (TextUtils.isEmpty(liveId)) {
            return Tasks.forException(
                    new MediaException.InvalidLiveIdException("Live event id couldn't be null or empty string"));
        }
        // Check and set happen under one lock, so only one concurrent start() wins. The others get
        // RequestRejectedException.
        synchronized (mLock) {
            if (mState != STATE_IDLE) {
                return Tasks.forException(new MediaException.RequestRejectedException(
                        "Please call stop method before calling start method."));
            }

            // STARTING is claimed before the network call, so a second start() is rejected while
            // the detail request is in flight.
            mState = STATE_STARTING;
        }

        final TaskCompletionSource<CmsServiceEndPoint.LiveVideo> task = new TaskCompletionSource<>();
        Call<CmsServiceEndPoint.LiveVideo> call = mCmsService.getLiveVideoDetailInPlayback(liveId);
        // The call is tracked by mCallManager so stop() can cancel it.
        call.enqueue(new CmsCallback(mCallManager, call, null, task));

        return task.getTask().continueWithTask(new Continuation<CmsServiceEndPoint.LiveVideo, Task<Void>>() {

            @Override
            public Task<Void> then(@NonNull Task<CmsServiceEndPoint.LiveVideo> task) throws Exception {
                if (task.isSuccessful()) {
                    // The returned task completes when the socket joins, or right away when the
                    // event has already ended.
                    return handleVideoDetail(task.getResult());
                } else if (task.getException() != null) {
                    // Back to IDLE so start() can be called again after a failed detail request. A
                    // cancelled one was cancelled by stop(), which reset already.
                    if (!(task.getException() instanceof MediaException.CancelledException)) {
                        reset();
                    }
                    throw task.getException();
                }
                return null;
            }
        });
    }

    /**
     * Stops listening live video event that has started before.
     *
     * <p>If an error occurs after calling this method, {@link MediaException.CancelledException}
     * is expected to be thrown.</p>
     */
    public void stop() {
        // Order matters here. Pending calls are cancelled first. Socket handlers are removed
        // before disconnecting, so no handler fires during teardown. The lifecycle owner is
        // destroyed, which removes the broadcast state observer. Only then is the state reset and
        // any waiting connect task failed.
        synchronized (mLock) {
            mCallManager.cancelAllCalls();

            if (mSocket != null) {
                mSocket.off();
                mSocket.io().off(Manager.EVENT_RECONNECT_ATTEMPT);
                mSocket.disconnect();
                mSocket = null;
            }

            LifecycleOwnerImpl owner = lifecycleOwner;
            if (owner != null) {
                owner.markState(Lifecycle.State.DESTROYED);
                lifecycleOwner = null;
            }

            reset();

            if (connectTask != null) {
                // trySetException does nothing if the task already completed, so stop() is
                // harmless after a successful connect.
                connectTask.trySetException(new MediaException.CancelledException());
                connectTask = null;
            }
        }
    }

    /**
     * Clears only the state, the id and the listener values. The socket and lifecycle owner are
     * released by stop() or the ended observer.
     */
    public final void reset() {
        synchronized (mLock) {
            mState = STATE_IDLE;
            mLiveId = null;
            mListener.resetState();
        }
    }

    /**
     * An ended event marks this object STARTED and opens no socket. Any other status opens the
     * socket. The returned task then completes through connectTask.
     */
    public final Task<Void> handleVideoDetail(CmsServiceEndPoint.LiveVideo video) {
        synchronized (mLock) {
            if (mState != STATE_STARTING) {
                // stop() ran while the detail request was completing, so nothing is started.
                return Tasks.forException(new MediaException.CancelledException());
            }
        }
        mLiveId = video.id;
        int broadcastState = TextUtils.equals(video.status, "ended")
                ? BROADCAST_STATE_ENDED : BROADCAST_STATE_UNKNOWN;
        if (broadcastState == BROADCAST_STATE_ENDED) {
            mListener.setIfChanged(mListener.liveStatus, broadcastState);
        }
        // A missing summary or field gives null. intValue() truncates, so a ccu of 12.9 becomes
        // 12.
        Double ccu = mListener.optDouble(video.ccu_statistic_summary, "ccu");
        mListener.updateCcu(ccu != null ? Integer.valueOf(ccu.intValue()) : null, broadcastState);
        Double hitCount = mListener.optDouble(video.statistic_summary, "hit_count_sum");
        mListener.setIfChanged(mListener.hitCount, hitCount != null ? Integer.valueOf(hitCount.intValue()) : null);
        if (video.status != null && video.status.equals("ended")) {
            synchronized (mLock) {
                mState = STATE_STARTED;
            }
            return Tasks.forResult(null);
        }
        // Destroying the previous owner removes its observer, so only one observer watches
        // broadcastState.
        if (lifecycleOwner != null) {
            lifecycleOwner.markState(Lifecycle.State.DESTROYED);
        }
        lifecycleOwner = new LifecycleOwnerImpl(Lifecycle.State.STARTED);
        // When the broadcast reaches ENDED, this closes the socket and destroys the owner. The
        // DESTROYED state also removes this observer.
        mListener.liveStatus.observe(lifecycleOwner, new Observer<Integer>() {

            @Override
            public void onChanged(@Nullable Integer broadcastState) {
                if (broadcastState != null &&
                    broadcastState == LiveEventListener.BROADCAST_STATE_ENDED) {
                    synchronized (mLock) {
                        if (mSocket != null) {
                            mSocket.off();
                            mSocket.io().off(Manager.EVENT_RECONNECT_ATTEMPT);
                            mSocket.disconnect();
                            mSocket = null;
                        }

                        if (lifecycleOwner != null) {
                            lifecycleOwner.markState(Lifecycle.State.DESTROYED);
                            lifecycleOwner = null;
                        }
                    }
                }
            }
        });

        CmsServiceEndPoint.UrlAnatomy liveSocketUrl = video.sync_status_url_anatomy;

        String liveServer = liveSocketUrl.host;
        IO.Options opts = new IO.Options();
        // With no jitter, the reconnect delays double from 500 ms and are capped at 3000 ms: 500,
        // 1000, 2000, 3000, 3000 over the five attempts.
        opts.randomizationFactor = 0;
        opts.rememberUpgrade = true;
        opts.forceNew = false;
        // WebSocket only, with no polling fallback.
        opts.transports = new String[]{"websocket"};
        opts.reconnection = true;
        opts.reconnectionAttempts = 5;
        opts.reconnectionDelay = 500;
        opts.reconnectionDelayMax = 3000;

        opts.path = liveSocketUrl.path;
        opts.query = liveSocketUrl.query;

        // The socket uses the shared OkHttp client. Any interceptors and protocol settings from
        // initOkHttpClient therefore also apply here.
        opts.callFactory = jaldeRioHttpUtils.getOkHttpClient();
        opts.webSocketFactory = jaldeRioHttpUtils.getOkHttpClient();

        // Held while the socket is created and wired, so stop() cannot run between creating the
        // socket and registering its handlers.
        synchronized (mLock) {
            try {
                mSocket = IO.socket(liveServer, opts);
            } catch (URISyntaxException e) {
                if (lifecycleOwner != null) {
                    lifecycleOwner.markState(Lifecycle.State.DESTROYED);
                    lifecycleOwner = null;
                }
                reset();
                return Tasks.forException(new MediaException.DataDeserializationException(e));
            }

            // A fresh task for each start. The socket listeners complete it, and stop() fails it
            // with CancelledException.
            connectTask = new TaskCompletionSource<>();
            mIsConnected = false;

            // Handlers are registered before connect(), so the first connect and error events are
            // not missed.
            mSocket.on(Socket.EVENT_CONNECT, new LiveJoinListener(this, mSocket));
            mSocket.on(Socket.EVENT_CONNECT_ERROR, new SocketErrorListener(this, mSocket));
            mSocket.io().on(Manager.EVENT_RECONNECT_ATTEMPT, new app.media.LiveStatusListener(this));
            // Both data and stat events feed the same LiveStatusListener.
            mSocket.on("data", mListener);
            mSocket.on("stat", mListener);
            mSocket.connect();

            return connectTask.getTask();
        }
    }

    public int mState = STATE_IDLE;
    public Handler mMainHandler;
    /**
     * Guards writes to mState, mSocket, lifecycleOwner and connectTask.
     */
    public final Object mLock = new Object();

}
