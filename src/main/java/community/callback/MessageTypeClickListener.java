/*
 * A shared, stateless click listener that logs the writing-detail message-type event through the
 * CommunityLogger singleton on every click and ignores the clicked view.
 */
package community.callback;

import android.view.View;

import com.privovio.community.model.analytics.CommunityLogger;
import com.privovio.community.model.analytics.event.CommunityEvent;

public final class MessageTypeClickListener implements View.OnClickListener {
    public static final MessageTypeClickListener INSTANCE = new MessageTypeClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommunityLogger.INSTANCE.logEvent(CommunityEvent.WritingDetail.MessageType.INSTANCE);
    }
}
