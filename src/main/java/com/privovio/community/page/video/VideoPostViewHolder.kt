/*
 * Fills one video card from a VideoPost. It shows a VIP badge for priced posts, loads the
 * thumbnail through the shared Glide request manager, writes the title and a relative release
 * time, and applies the card style's colours and icon. Clicks go to a view held only weakly, so
 * once that view is collected the click is silently dropped.
 */
package com.privovio.community.page.video

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutVideoPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.variable.video.VideoPost
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

internal class VideoPostViewHolder(
    private val binding: CommunityLayoutVideoPostBinding,
    private val style: VideoPostCardStyle,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val iVideoPostView: WeakReference<IVideoPostView>,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Exposes the constant as a plain static field to Java callers.
         */
        @JvmField
        val DEFAULT_VIEW_TYPE = 0
    }

    fun onBind(data: VideoPost) {
        // Any price above zero shows the badge. Zero or a negative price uses GONE, which also
        // frees the badge's layout space.
        if (data.price > 0) {
            binding.vipOnlyImageView.visibility = View.VISIBLE
        } else {
            binding.vipOnlyImageView.visibility = View.GONE
        }

        // Glide cancels the previous request on this ImageView when a recycled holder is rebound.
        requestManager
            .load(data.thumbnailUrl)
            .into(binding.videoThumbnailImageView)
        binding.videoTitleTextView.text = data.title
        // The current time is read on each bind, so the relative text only changes when the row is
        // rebound.
        binding.videoReleaseDateTextView.text =
            timeFormat.getDiffTimeText(
                nowCal = Calendar.getInstance(Locale.TAIWAN),
                targetCal = data.time,
                formatPattern = "yyyy/MM/dd"
            )

        // Forward the click on the card to the view, if it is still alive
        itemView.setOnClickListener {
            iVideoPostView.get()?.clickToDetail(data)
        }
        // Style colours are resource ids, resolved against the item's context on every bind.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        binding.vipOnlyImageView.setImageResource(style.vipIcon)
        binding.videoTitleTextView.setTextColor(ContextCompat.getColor(itemView.context, style.titleTextColor))
        binding.videoReleaseDateTextView.setTextColor(ContextCompat.getColor(itemView.context, style.releaseTimeTextColor))
    }
}
