/*
 * Tells the post's reply callback when a reply input field gains focus.
 */
package forum.listeners

import android.view.View
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder

class ReplyFocusChangeListener(
    val viewHolder: ForumPostViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus is ignored; only a gain passes the focused view on.
        hasFocus.takeIf { it }?.also {
            viewHolder.articleReplyCallback.setEditTextFocusChangeAction(v)
        }
    }
}
