/*
 * Shows favourite videos and uses the view type to choose between an empty placeholder row and
 * normal rows. getItemCount reports -1 for an empty current list and the list size otherwise.
 * getItemViewType returns that count for every position. onCreateViewHolder then maps -1 to
 * EmptyFavoriteViewHolder and any other value to MediaNormalViewHolder. Both holders receive the
 * same mediaStateClick callback.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.android_linenrufuture.databinding.ItemMediaEmptyFavoriteViewBinding
import com.privovio.android_linenrufuture.databinding.ItemMediaNormalViewBinding
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState

/**
 * 收藏影音RecyclerView
 *
 */
class FavoriteRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<YoutubeViewData.Item>,
    private val mediaStateClick: (MediaClickState) -> Unit
) :
    ListAdapter<YoutubeViewData.Item, YoutubeItemViewHolder>(diffCallback) {

    /**
     * The type ignores position. With three items, every row gets type 3 and a normal holder, and
     * the type value changes whenever the list size does.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            itemCount > 0 -> {
                itemCount.plus(0)
            }
            else -> {
                -1
            }
        }
    }

    override fun getItemCount(): Int {
        return when {
            currentList.size == 0 -> {
                -1
            }
            else -> {
                currentList.size
            }
        }
    }

    override fun onBindViewHolder(holder: YoutubeItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only -1 selects the empty layout; every other type value builds the normal one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubeItemViewHolder {
        return when (viewType) {
            -1 -> {
                EmptyFavoriteViewHolder(
                    ItemMediaEmptyFavoriteViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), mediaStateClick
                )
            }
            else -> {
                MediaNormalViewHolder(
                    ItemMediaNormalViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), mediaStateClick
                )
            }
        }
    }
}
