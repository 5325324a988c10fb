/*
 * Singleton LiveData Observer that expects a Throwable and logs it at debug level with the prefix
 * "initError "; it changes no state.
 */
package app.listeners3;

import androidx.lifecycle.Observer;

import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity;
import com.orhanobut.logger.Logger;

import app.observer2.StringConcat;

public final class InitErrorObserver implements Observer {

    public static final InitErrorObserver INSTANCE = new InitErrorObserver();

    @Override
    public final void onChanged(Object value) {
        Throwable t = (Throwable) value;
        LiveStreamDetailActivity.Companion companion = LiveStreamDetailActivity.Companion;
        // StringConcat.concat joins the prefix and the throwable into the message, and the empty
        // array passes no format arguments.
        Logger.d(StringConcat.concat("initError ", t), new Object[0]);
    }
}
