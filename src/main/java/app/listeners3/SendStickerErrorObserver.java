/*
 * Singleton LiveData Observer that expects a Throwable and logs it at debug level with the prefix
 * "SendStickerError "; it changes no state.
 */
package app.listeners3;

import androidx.lifecycle.Observer;

import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity;
import com.orhanobut.logger.Logger;

import app.observer2.StringConcat;

public final class SendStickerErrorObserver implements Observer {

    public static final SendStickerErrorObserver INSTANCE = new SendStickerErrorObserver();

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Throwable fails this cast with a ClassCastException.
        Throwable t = (Throwable) value;
        LiveStreamDetailActivity.Companion companion = LiveStreamDetailActivity.Companion;
        Logger.d(StringConcat.concat("SendStickerError ", t), new Object[0]);
    }
}
