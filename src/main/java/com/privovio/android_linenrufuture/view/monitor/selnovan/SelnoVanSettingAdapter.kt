/*
 * A ListAdapter that draws position 0 as a title row and every later position as a content row,
 * bound to the item at that same index. The row type comes only from the position, never from the
 * item, so the item at index 0 is never displayed, and callers must put a filler entry there. Each
 * content holder receives the click listener passed to the adapter, and list diffs use the
 * supplied callback.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemSelnoVanContentViewBinding
import com.privovio.android_linenrufuture.databinding.ItemSelnoVanTitleViewBinding
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData

/**
 * 達價監測 的 adapter
 */
class SelnoVanSettingAdapter(
    diffCallback: DiffUtil.ItemCallback<SelnoVanConditionViewData>,
    private val onSelnoVanPriceClick: SelnoVanItemClickListener
) : ListAdapter<SelnoVanConditionViewData, RecyclerView.ViewHolder>(diffCallback) {
    companion object{
        /**
         * 標題的 type
         */
        const val TYPE_TITLE = 0

        /**
         * 內容的 type
         */
        const val TYPE_CONTENT = 1
    }

    /**
     * A title row is not bound, and a holder of any other class is left unbound as well.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_TITLE) {
            return
        } else if (holder !is SelnoVanContentViewHolder) {
            return
        }
        // Same index as the row: position 2 shows getItem(2), the third list element.
        val item = getItem(position)
        holder.onBind(item)
    }

    /**
     * Any viewType other than TYPE_TITLE gets a content holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            // title
            val binding = ItemSelnoVanTitleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SelnoVanTitleViewHolder(binding)
        }

        val binding = ItemSelnoVanContentViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelnoVanContentViewHolder(binding, onSelnoVanPriceClick)
    }

    /**
     * A list of size 3 gives one title row at 0 and content rows at 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_TITLE
        } else {
            TYPE_CONTENT
        }
    }
}
