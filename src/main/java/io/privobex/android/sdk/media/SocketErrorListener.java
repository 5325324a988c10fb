/*
 * Handles Socket.IO errors for a LiveEventListener while holding its mLock. Errors that arrive
 * when the listener is not connected are ignored. Otherwise every socket handler is removed with
 * off(), and a SocketConnectionException is built that wraps the first argument when that argument
 * is a Throwable. A connect task that is still pending fails with that exception and is then
 * cleared. With no pending task, the error is posted through ErrorDispatcher, together with a
 * reset, only when an event listener is set.
 */
package io.privobex.android.sdk.media;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class SocketErrorListener implements Emitter.Listener{
    public final LiveEventListener liveEventListener;
    public final Socket socket;
    public SocketErrorListener(LiveEventListener liveEventListener, Socket socket) {
        this.liveEventListener = liveEventListener;
        this.socket = socket;
    }

    @Override
    public void call(final Object... args) {
        synchronized (liveEventListener.mLock) {
            if (!liveEventListener.mIsConnected) {
                return;
            }
            socket.off();
            boolean reconnecting = liveEventListener.connectTask != null &&
                    !liveEventListener.connectTask.getTask().isComplete();
            MediaException.SocketConnectionException e;
            if (args != null && args.length > 0 && args[0] instanceof Throwable) {
                e = new MediaException.SocketConnectionException((Throwable)args[0]);
            } else {
                e = new MediaException.SocketConnectionException();
            }
            if (reconnecting) {
                liveEventListener.reset();
                liveEventListener.connectTask.setException(e);
                liveEventListener.connectTask = null;
            } else {
                if (liveEventListener.mEventListener != null) {
                    liveEventListener.reset();
                    liveEventListener.mMainHandler.post(new ErrorDispatcher(liveEventListener,e ));
                }
            }
        }
    }
}
