/*
 * Lists the selected stock tags through `ListAdapter`. `ListAdapter` diffs each submitted list on
 * a background thread with the callback below. Each holder gets the shared Glide `RequestManager`
 * and the same weak cancel listener, so removing a tag is left to whoever implements
 * `ICancelLabelStock`.
 */
package com.privovio.community.page.newpost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutNewPostLabelStockBinding
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import java.lang.ref.WeakReference

/**
 * 多標籤股票Adapter
 * @param iCancelLabelStock 取消此Item
 */
class LabelStockAdapter(
    diffCallback: DiffUtil.ItemCallback<StockTag> = object : DiffUtil.ItemCallback<StockTag>() {
        //判斷是否同一個類別
        override fun areItemsTheSame(oldItem: StockTag, newItem: StockTag) =
            oldItem.stockKey == newItem.stockKey

        //判斷資料內容是否有變
        override fun areContentsTheSame(oldItem: StockTag, newItem: StockTag) =
            (oldItem == newItem)

        /**
         * Returning a non-null payload marks changes as partial. Even so, only the two-argument
         * `onBindViewHolder` is overridden, and the default payload overload calls it, so the
         * whole tag is rebound.
         */
        override fun getChangePayload(oldItem: StockTag, newItem: StockTag): Any? = 0
    },
    private val requestManager: RequestManager,
    private val iCancelLabelStock: WeakReference<ICancelLabelStock>
) : ListAdapter<StockTag, LabelStockViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: LabelStockViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelStockViewHolder {
        // `attachToParent` is false because `RecyclerView` attaches item views itself.
        return LabelStockViewHolder(
            binding = CommunityLayoutNewPostLabelStockBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            requestManager = requestManager,
            iCancelLabelStock = iCancelLabelStock
        )
    }
}
