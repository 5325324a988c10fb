/*
 * Displays the images picked for a new post in a RecyclerView, and ListAdapter diffing updates
 * only the rows that changed when a new list is submitted. The adapter inflates each row layout
 * and passes the item at each position to NewPostImageViewHolder. Every holder gets the same card
 * style, Glide request manager and weak reference to the cancel-upload callback, so all of that
 * per-row behaviour lives in the holder.
 */
package com.privovio.community.page.newpost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutNewPostImageBinding
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.community.variable.forum.post.message.Image
import java.lang.ref.WeakReference

/**
 * 已選取的圖片列表
 *
 * @param diffCallback 判斷是否同一個資料用
 * @param style 選取圖片CardStyle
 * @param requestManager 圖片Glide處理
 * @param iCancelUploadImage 取消新增圖片參考
 */
internal class NewPostImagesAdapter(
    diffCallback: DiffUtil.ItemCallback<Image> = object : DiffUtil.ItemCallback<Image>() {
        /**
         * Rows match by file path; when the old image's path is null, the safe call gives null,
         * which never equals 0, so the two items count as different rows.
         */
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem.filePath?.compareTo(newItem.filePath) == 0
        }

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            // Relies on Image's equals; a false result makes ListAdapter rebind the existing row
            // instead of recreating it.
            return oldItem == newItem
        }
    },
    private val style: SendPhotoCardStyle,
    private val requestManager: RequestManager,
    private val iCancelUploadImage: WeakReference<ICancelUploadImage>
) : ListAdapter<Image, NewPostImageViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: NewPostImageViewHolder,
        position: Int
    ) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewPostImageViewHolder {
        // The parent is passed only for layout params, and attachToParent is false because
        // RecyclerView adds the row view itself.
        val binding = CommunityLayoutNewPostImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NewPostImageViewHolder(
            binding = binding,
            style = style,
            requestManager = requestManager,
            iCancelUploadImage = iCancelUploadImage
        )
    }
}
