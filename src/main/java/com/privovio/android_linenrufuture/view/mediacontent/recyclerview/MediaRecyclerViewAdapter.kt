/*
 * Shows a list of YoutubeViewData.Item rows. The list is diffed with the callback passed in by the
 * caller. getItemViewType marks position 0 as a headline, and onCreateViewHolder inflates the
 * matching binding for each type. The click callback is handed to every holder, which sends
 * favorite and media taps back as MediaClickState values.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.android_linenrufuture.databinding.ItemMediaHeadlineViewBinding
import com.privovio.android_linenrufuture.databinding.ItemMediaNormalViewBinding
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState

class MediaRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<YoutubeViewData.Item>,
    private val mediaStateClick: (MediaClickState) -> Unit
) : ListAdapter<YoutubeViewData.Item, YoutubeItemViewHolder>(diffCallback) {

    companion object {
        const val TYPE_HEADLINE = 0
        const val TYPE_NORMAL = 1
    }

    /**
     * Called both for fresh holders and for recycled ones, so bind must reset every view it
     * touches.
     */
    override fun onBindViewHolder(holder: YoutubeItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Any viewType other than TYPE_HEADLINE gets a normal holder. The parent is used for layout
     * params with attachToRoot false, since RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubeItemViewHolder {
        val holder = when (viewType) {
            TYPE_HEADLINE -> {
                val binding = ItemMediaHeadlineViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaHeadlineViewHolder(binding, mediaStateClick)
            }
            else -> {
                val binding = ItemMediaNormalViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaNormalViewHolder(binding, mediaStateClick)
            }
        }
        return holder
    }

    // Only the first item is shown as a headline.
    override fun getItemViewType(position: Int): Int {
        // The type depends only on position. If submitList puts a new item first, that item gets a
        // headline holder, and the former first item is bound into a normal holder at position 1.
        return when {
            position == 0 -> TYPE_HEADLINE
            else -> TYPE_NORMAL
        }
    }

}
