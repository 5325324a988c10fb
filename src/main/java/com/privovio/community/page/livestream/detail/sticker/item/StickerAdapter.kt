/*
 * Shows a list of stickers and loads each sticker's image from its url with the Glide request
 * manager passed in. Taps are reported back through onItemClick. The list is fed with submitList,
 * and DIFF_CALLBACK compares old and new items by equality so only changed rows are rebound. Every
 * row uses the single sticker layout, and its id serves as both view type and the layout to
 * inflate.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.R
import com.privovio.community.variable.livestream.ShowSticker

class StickerAdapter(private val glide: RequestManager) :
    ListAdapter<ShowSticker, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var onItemClick: ((position: Int, item: ShowSticker) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same layout id, so onCreateViewHolder can inflate the view
        // type directly.
        return R.layout.community_item_sticker
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StickerViewHolder -> {
                val showSticker = getItem(position)
                val url = showSticker.url
                // Recycled holders start a new load into the same ImageView, and Glide replaces
                // the earlier request for that view.
                glide.load(url)
                    .into(holder.stickerImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.community_item_sticker -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                StickerViewHolder(view)
            }
            else -> {
                // Only reached for a view type other than the sticker layout, which
                // getItemViewType never returns.
                throw IllegalArgumentException("未知類型")
            }
        }
    }

    inner class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val stickerImage: ImageView = view.findViewById(R.id.sticker_imageView)

        init {
            stickerImage.setOnClickListener {
                // The position is read at click time rather than captured at bind, so the item
                // matches the current list after inserts or removals.
                val position = adapterPosition
                // The position is NO_POSITION while the holder is being removed or a layout is
                // pending, and calling getItem with -1 would throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(position, getItem(position))
            }
        }
    }

    companion object {
        /**
         * 關聯資料，有差異才刷新
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShowSticker>() {

            // Identity and contents both use equals, so an edited sticker is treated as a removal
            // plus an insert rather than an in-place change.
            override fun areItemsTheSame(oldItem: ShowSticker, newItem: ShowSticker) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ShowSticker, newItem: ShowSticker) =
                oldItem == newItem
        }
    }
}
