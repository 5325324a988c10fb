/*
 * Shows or hides the live stream sticker list panel as its toggle changes, and creates the sticker
 * fragment the first time the panel is shown.
 */
package app.listeners3

import android.view.View
import android.widget.CompoundButton
import com.privovio.community.R
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment

class StickerToggleListener(val activity: LiveStreamDetailActivity) : CompoundButton.OnCheckedChangeListener {
    fun openStickerListFragment() {
        //顯示貼圖fragment
        activity.supportFragmentManager.beginTransaction().apply {
            // Created by reflection, which needs a public no-argument constructor, and added under
            // the tag that the checked-change handler looks up.
            add(R.id.sticker_list_frameLayout, StickerListFragment::class.java.newInstance().apply {
                arguments = null
            }, "StickerListFragment")
        }.commit()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val fragment = activity.supportFragmentManager.findFragmentByTag("StickerListFragment")
        if (isChecked) {
            activity.binding.stickerListFrameLayout.visibility = View.VISIBLE

            // The tag lookup keeps repeated toggles from adding a second fragment; unchecking only
            // hides the container and leaves the fragment attached.
            if (fragment == null) {
                openStickerListFragment()
            }
        } else {
            activity.binding.stickerListFrameLayout.visibility = View.GONE
        }
    }
}
