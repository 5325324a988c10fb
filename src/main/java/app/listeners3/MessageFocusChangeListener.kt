/*
 * Reacts to focus changes on the live stream message edit text only: gaining focus clears the
 * sticker toggle, losing focus hides the keyboard, and other views are ignored.
 */
package app.listeners3

import android.view.View
import com.privovio.community.R
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity

class MessageFocusChangeListener(val activity: LiveStreamDetailActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.message_editText -> {
                if (hasFocus) activity.clearStickerToggle()
                else activity.hideKeyBoard()
            }
        }
    }
}
