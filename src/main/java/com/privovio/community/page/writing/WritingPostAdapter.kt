/*
 * Binds a list of WritingPost items to WritingPostViewHolder rows, diffing each submitted list by
 * post id and then by equality so that only changed rows are rebound. Every holder gets the same
 * card style and time formatter, plus the onItemClick value current at bind time.
 */
package com.privovio.community.page.writing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.databinding.CommunityLayoutWritingPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.style.writing.post.WritingPostCardStyle
import com.privovio.community.utils.WritingTimeFormat
import com.privovio.community.variable.writing.WritingPost

internal class WritingPostAdapter(
    private val cardStyle: WritingPostCardStyle,
    private val timeFormat: IFormatTime = WritingTimeFormat()
) : ListAdapter<WritingPost, WritingPostViewHolder>(DIFF_CALLBACK) {

    /**
     * Read on each bind, so a callback set after rows are bound reaches those rows only when they
     * are bound again.
     */
    var onItemClick: ((Int, WritingPost) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WritingPost>() {
            // A matching id marks the same row; areContentsTheSame then decides by equality
            // whether that row must be redrawn.
            override fun areItemsTheSame(oldItem: WritingPost, newItem: WritingPost): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WritingPost, newItem: WritingPost): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: WritingPostViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item = item, onItemClick = onItemClick)
    }

    /**
     * The binding is inflated without attaching it to the parent, since RecyclerView adds the row
     * itself; the holder is returned from inside also.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WritingPostViewHolder {
        CommunityLayoutWritingPostBinding.inflate(
            /* inflater = */
            LayoutInflater.from(parent.context),
            /* parent = */
            parent,
            /* attachToParent = */
            false
        ).also { binding ->
            return WritingPostViewHolder(
                binding = binding,
                style = cardStyle,
                timeFormat = timeFormat
            )
        }
    }
}
