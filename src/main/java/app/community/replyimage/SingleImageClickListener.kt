/*
 * Tap handler for a reply image that hands the image URL and the tapped view to clickPhoto on
 * whatever holder.postView.get() returns.
 */
package app.community.replyimage

import android.view.View
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.variable.forum.post.message.Image

/**
 * 單圖或右上圖點擊
 */
class SingleImageClickListener(
    private val holder: ReplyImagesViewHolder,
    private val image: Image,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (kind) {
            // Nothing happens while that call yields null.
            0 -> holder.postView.get()?.clickPhoto(image.imageUrl, view)
            else -> holder.postView.get()?.clickPhoto(image.imageUrl, view)

        }
    }
}
