/*
 * Binds one WritingPost to a card row in a RecyclerView. Content fields come from the item, the
 * time text comes from the injected IFormatTime, and colours and the VIP icon come from
 * WritingPostCardStyle. Each onBind call resets the click listener, image, badge visibility and
 * colours, so a recycled row never keeps a previous item's state.
 */
package com.privovio.community.page.writing

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutWritingPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.style.writing.post.WritingPostCardStyle
import com.privovio.community.variable.writing.WritingPost

class WritingPostViewHolder(
    val binding: CommunityLayoutWritingPostBinding,
    val style: WritingPostCardStyle,
    val timeFormat: IFormatTime,
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun onBind(item: WritingPost, onItemClick: ((position: Int, item: WritingPost) -> Unit)? = null) {
        binding.root.setOnClickListener {
            // bindingAdapterPosition is read when the click happens, not at bind time, so it gives
            // the row's current position; it is RecyclerView.NO_POSITION if the row is no longer
            // bound to an adapter.
            onItemClick?.invoke(bindingAdapterPosition, item)
        }
        // Loading into the same ImageView makes Glide cancel any earlier request for it, so a
        // recycled row does not get the old item's image late.
        Glide
            .with(itemView.context)
            .load(item.imageUrl)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.writingImageContentImageView)
        binding.writingPostTitleTextView.text = item.title
        binding.writingPostSourceUrlTextView.text = item.targetPageUrl
        // Any price above zero shows the badge, for example price 1; zero or a negative price
        // hides it with GONE, so it takes no layout space.
        if(item.price > 0) {
            binding.vipOnlyImageView.visibility = View.VISIBLE
        }
        else {
            binding.vipOnlyImageView.visibility = View.GONE
        }
        binding.viewCountTextView.text = "${item.viewCount}"
        binding.createTimeTextView.text = timeFormat.getTimeText(item.createTime, null)

        //套用社群Style
        binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        // The style fields are resource ids, so colours are resolved through
        // ContextCompat.getColor against the row's context.
        binding.vipOnlyImageView.setImageResource(style.vipIcon)
        binding.writingPostTitleTextView.setTextColor(ContextCompat.getColor(itemView.context, style.titleTextColor))
        binding.createTimeInfoTextView.setTextColor(ContextCompat.getColor(itemView.context, style.createTimeInfoTextColor))
        binding.createTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.createTimeTextColor))
        binding.viewCountInfoTextView.setTextColor(ContextCompat.getColor(itemView.context, style.viewCountInfoTextColor))
        binding.viewCountTextView.setTextColor(ContextCompat.getColor(itemView.context, style.viewCountTextColor))
        binding.writingPostSourceUrlTextView.setTextColor(ContextCompat.getColor(itemView.context, style.sourceUrlTextColor))
    }
}
