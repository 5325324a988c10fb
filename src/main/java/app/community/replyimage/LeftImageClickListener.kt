/*
 * Click handler for a reply image that passes the image URL and the tapped view to clickPhoto on
 * the holder's post view.
 */
package app.community.replyimage

import android.view.View
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.variable.forum.post.message.Image

/**
 * 左圖或右下圖點擊
 */
class LeftImageClickListener(
    private val holder: ReplyImagesViewHolder,
    private val image: Image,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // If postView.get() returns null, the tap does nothing.
            0 -> holder.postView.get()?.clickPhoto(image.imageUrl, view)
            else -> holder.postView.get()?.clickPhoto(image.imageUrl, view)
        }
    }
}
