package app.share.like;

import android.view.View;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.widget.LikeView;

/**
 * Click listener that forwards clicks to the given {@link LikeView}, guarded by
 * Facebook's crash shield.
 */
public class LikeViewClickListener implements View.OnClickListener {
    public final LikeView likeView;

    public LikeViewClickListener(final LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onClick(View v) {
        // Once the crash shield has flagged this listener, every later click is ignored.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            LikeView.a(likeView);
        } catch (Throwable error) {
            // Errors go to the crash shield instead of propagating into the view's click handling.
            CrashShieldHandler.handleThrowable(error, this);
        }
    }
}
