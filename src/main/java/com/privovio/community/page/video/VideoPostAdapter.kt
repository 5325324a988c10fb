/*
 * Shows a list of VideoPost items in a RecyclerView and builds one VideoPostViewHolder per row.
 * Every holder shares the adapter's style, Glide request manager, time formatter and weak view
 * reference. Submitted lists are diffed by post id and equality.
 */
package com.privovio.community.page.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutVideoPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.video.VideoPost
import java.lang.ref.WeakReference

internal class VideoPostAdapter(
    diffItemCallback: DiffUtil.ItemCallback<VideoPost> = object : DiffUtil.ItemCallback<VideoPost>() {
        /**
         * Posts with the same id count as the same row, so DiffUtil moves or rebinds that row
         * instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: VideoPost, newItem: VideoPost): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses VideoPost's equals, so a row is rebound only when that reports a difference.
         */
        override fun areContentsTheSame(oldItem: VideoPost, newItem: VideoPost): Boolean {
            return oldItem == newItem
        }

        /**
         * A non-null payload makes each change a partial update, so RecyclerView's default
         * animator reuses the same holder instead of cross-fading a new one. The value 0 is never
         * read, because binding ignores payloads.
         */
        override fun getChangePayload(oldItem: VideoPost, newItem: VideoPost): Any? {
            return 0
        }
    },
    private val style: VideoPostCardStyle,
    private val requestManager: RequestManager,
    private val iVideoPostView: WeakReference<IVideoPostView>,
    private val timeFormat: IFormatTime = TimeFormat(),
) : ListAdapter<VideoPost, VideoPostViewHolder>(diffItemCallback) {
    override fun onBindViewHolder(holder: VideoPostViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoPostViewHolder {
        // attachToParent is false because RecyclerView attaches the inflated view itself.
        return VideoPostViewHolder(
            binding = CommunityLayoutVideoPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            style = style,
            timeFormat = timeFormat,
            requestManager = requestManager,
            iVideoPostView = iVideoPostView
        )
    }
}
