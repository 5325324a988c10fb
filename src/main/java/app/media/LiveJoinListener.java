/*
 * Socket event listener that first emits a join event on the socket. Then, under the live
 * listener's lock, it marks the listener started, completes and drops any pending connect task,
 * and resets its connected flag to false.
 */
package app.media;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.privobex.android.sdk.media.LiveEventListener;

public class LiveJoinListener implements Emitter.Listener {

    public final LiveEventListener liveEvent;

    public final Socket socket;

    public LiveJoinListener(LiveEventListener liveEventListener, Socket socket) {
        this.liveEvent = liveEventListener;
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.emit("join");
        synchronized (liveEvent.mLock) {
            liveEvent.mState = LiveEventListener.STATE_STARTED;
            // The pending task is completed with trySetResult and then nulled, so later events
            // find nothing left to complete.
            TaskCompletionSource<Void> connectTask = liveEvent.connectTask;
            if (connectTask != null) {
                connectTask.trySetResult(null);
                liveEvent.connectTask = null;
            }
            liveEvent.mIsConnected = false;
        }
    }
}
