/*
 * Feeds ForumPromotion items to a RecyclerView through ListAdapter, which diffs each submitted
 * list and notifies the view of changes. Each new row inflates the promotion layout. It gets the
 * shared card style, time formatter, Glide request manager and weakly held promotion view, and
 * binding is handed to the holder's onBind.
 */
package com.privovio.community.page.forum.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutForumHeaderPromotionBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.style.forum.promotion.ForumPromotionCardStyle
import com.privovio.community.variable.forum.promotion.ForumPromotion
import java.lang.ref.WeakReference

class ForumPromotionListAdapter(
    private val cardStyle: ForumPromotionCardStyle,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val promotionView: WeakReference<IForumPromotionView>,
    itemCallback: DiffUtil.ItemCallback<ForumPromotion> = object :
        DiffUtil.ItemCallback<ForumPromotion>() {
        /**
         * Rows count as the same item when their ids match, so a changed promotion with the same
         * id updates in place instead of being removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: ForumPromotion,
            newItem: ForumPromotion
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ForumPromotion,
            newItem: ForumPromotion
        ): Boolean = oldItem == newItem

        /**
         * Any non-null payload lets the change animation rebind the existing holder instead of
         * cross-fading in a new one. The value 0 itself is not read by the shown bind code.
         */
        override fun getChangePayload(
            oldItem: ForumPromotion,
            newItem: ForumPromotion
        ): Any? = 0
    }
) : ListAdapter<ForumPromotion, ForumPromotionViewHolder>(itemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumPromotionViewHolder {
        val binding =
            CommunityLayoutForumHeaderPromotionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ForumPromotionViewHolder(
            binding,
            cardStyle,
            timeFormat,
            requestManager,
            promotionView
        )
    }

    override fun onBindViewHolder(holder: ForumPromotionViewHolder, position: Int) {
        val data = getItem(position)
        holder.onBind(data)
    }

}
