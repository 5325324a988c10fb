/*
 * Forwards each checked-state change of a compound button to the menu item's clickAction, passing
 * the new checked value unchanged.
 */
package app.listeners2

import android.widget.CompoundButton
import com.privovio.android_linenrufuture.view.more.BaseMoreMenuViewData

class MoreMenuCheckedChangeListener(val data: BaseMoreMenuViewData) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        data.clickAction(isChecked)
    }
}
