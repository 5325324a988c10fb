/*
 * Binds one picked image. It loads the file with Glide using fit-center and wires the cancel
 * control to a weakly held listener. It then styles the image background from
 * `SendPhotoCardStyle`: a fill or tint, an optional stroke and the close icon. Styling changes the
 * background drawable in place, so it only works when that background is a `GradientDrawable`.
 */
package com.privovio.community.page.newpost

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutNewPostImageBinding
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.community.variable.forum.post.message.Image
import java.lang.ref.WeakReference

/**
 * 新增文章選取的照片
 * @param iCancelUploadImage 取消此Item
 */
class NewPostImageViewHolder(
    private val binding: CommunityLayoutNewPostImageBinding,
    private val style: SendPhotoCardStyle,
    private val requestManager: RequestManager,
    private val iCancelUploadImage: WeakReference<ICancelUploadImage>
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val defaultZero = 0
    }

    fun onBind(image: Image) {
        with(binding) {
            requestManager
                .load(image.filePath)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.newPostSendImageImageView)
            //取消監聽
            cancelUploadImageTouchView.setOnClickListener {
                // If the weakly held listener has been collected, the tap does nothing.
                iCancelUploadImage.get()?.cancelUpload(image)
            }

            //修改背景色
            if (!style.isBackgroundDefault()) {
                // The background is replaced only when the style is not the default one; otherwise
                // the layout's own background stays. That background is what the
                // `GradientDrawable` cast below sees.
                binding.newPostSendImageImageView.setBackgroundResource(style.background)
            }

            //符合GradientDrawable取得背景，這樣就能透過xml設定邊框
            (binding.newPostSendImageImageView.background as? GradientDrawable)?.apply {
                // With a border, the color is set as the shape's fill. Without one, it is applied
                // as a tint.
                if (style.hasBorder) {
                    setColor(
                        ContextCompat.getColor(itemView.context, style.backgroundColor)
                    )
                }
                else {
                    setTint(
                        ContextCompat.getColor(itemView.context, style.backgroundColor)
                    )
                }
                //widthColor部分
                val strokeColor = ContextCompat.getColor(itemView.context, style.borderColor)
                // `getDimension` returns pixels as a float, and `toInt` truncates it, so 1.7px
                // becomes 1 and 0.5px becomes 0.
                val strokeWidth = itemView.context.resources.getDimension(style.borderWidth).toInt()
                // A stroke is drawn only if all three hold. For example, a 0.5px width truncates
                // to 0, so no stroke is drawn even when `hasBorder` is true. A color int of 0 also
                // skips the stroke.
                if (strokeColor != defaultZero && strokeWidth > defaultZero && style.hasBorder) {
                    setStroke(strokeWidth, strokeColor)
                }
            }

            //设置关闭按钮的图标
            cancelUploadImageView.setImageResource(style.closeIcon)
        }
    }
}
