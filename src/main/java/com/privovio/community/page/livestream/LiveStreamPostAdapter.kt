/*
 * Feeds LiveStreamPost lists into a RecyclerView, letting ListAdapter diff each submitted list on
 * a background thread. Every view holder it creates receives the same time formatter, Glide
 * request manager and weak click target. Binding delegates to the holder's onBind with the item at
 * that position.
 */
package com.privovio.community.page.livestream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutLiveStreamPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.livestream.LiveStreamPost
import java.lang.ref.WeakReference

class LiveStreamPostAdapter(
    diffItemCallback: DiffUtil.ItemCallback<LiveStreamPost> = object :
        DiffUtil.ItemCallback<LiveStreamPost>() {
        /**
         * Rows are matched across lists by id alone, so a post whose fields change keeps its row.
         */
        override fun areItemsTheSame(oldItem: LiveStreamPost,
                                     newItem: LiveStreamPost): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiveStreamPost,
                                        newItem: LiveStreamPost): Boolean =
            oldItem == newItem

        /**
         * A non-null payload marks the change as in-place, so the item animator reuses the
         * existing holder rather than cross-fading to a new one. The default three-argument bind
         * then falls through to the full onBindViewHolder.
         */
        override fun getChangePayload(oldItem: LiveStreamPost,
                                      newItem: LiveStreamPost): Any? = 0
    },
    val timeFormat: IFormatTime = TimeFormat(),
    private val requestManager: RequestManager,
    private val iLiveStreamPostView: WeakReference<ILiveStreamPostView>
) : ListAdapter<LiveStreamPost, LiveStreamPostViewHolder>(diffItemCallback) {
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): LiveStreamPostViewHolder {
        val binding = CommunityLayoutLiveStreamPostBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LiveStreamPostViewHolder(binding,
                                        timeFormat,
                                        requestManager,
                                        iLiveStreamPostView)
    }

    override fun onBindViewHolder(holder: LiveStreamPostViewHolder,
                                  position: Int) {
        holder.onBind(getItem(position))
    }
}
