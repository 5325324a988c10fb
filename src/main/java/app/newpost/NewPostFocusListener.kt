/*
 * Sets the activity's isPostSending flag whenever the observed view gains focus; losing focus
 * changes nothing.
 */
package app.newpost

import android.view.View
import com.privovio.community.page.newpost.NewPostActivity

class NewPostFocusListener(private val activity: NewPostActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.isPostSending = true
        }
    }
}
