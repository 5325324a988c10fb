/*
 * Singleton LiveData Observer that expects a Throwable and logs it at debug level with the prefix
 * "fetchLatestError "; it changes no state.
 */
package app.listeners3;

import androidx.lifecycle.Observer;

import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity;
import com.orhanobut.logger.Logger;

import app.observer2.StringConcat;

public final class FetchLatestErrorObserver implements Observer {

    public static final FetchLatestErrorObserver INSTANCE = new FetchLatestErrorObserver();

    @Override
    public final void onChanged(Object value) {
        Throwable it = (Throwable) value;
        LiveStreamDetailActivity.Companion companion = LiveStreamDetailActivity.Companion;
        // StringConcat.concat joins the prefix and the throwable into the message, and the empty
        // array passes no format arguments.
        Logger.d(StringConcat.concat("fetchLatestError ", it), new Object[0]);
    }
}
