/*
 * Socket listener that sets the live listener's connected flag, under its lock, from the event's
 * first argument.
 */
package app.media;

import io.socket.emitter.Emitter;
import io.privobex.android.sdk.media.LiveEventListener;

public class LiveStatusListener implements Emitter.Listener {

    public final LiveEventListener liveEvent;

    public LiveStatusListener(LiveEventListener liveEventListener) {
        this.liveEvent = liveEventListener;
    }

    @Override
    public void call(Object... args) {
        synchronized (liveEvent.mLock) {
            // The flag is true only when that argument is an Integer of at least 5. Missing, null
            // or non-integer arguments give false.
            liveEvent.mIsConnected = args != null && args.length > 0 && args[0] instanceof Integer &&
                    (int) args[0] >= 5;
        }
    }
}
