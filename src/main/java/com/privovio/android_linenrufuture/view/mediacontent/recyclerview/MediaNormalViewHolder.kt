/*
 * Binds one YoutubeViewData.Item into the normal row layout. The adapter picks this layout for
 * every position after the first. Image loading, favorite state and click forwarding to the base
 * holder work the same way as in the headline holder. The publish date goes through the same ISO
 * 8601 parse and the same "-" fallback.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemMediaNormalViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition

class MediaNormalViewHolder(
    val binding: ItemMediaNormalViewBinding,
    mediaStateClick: (MediaClickState) -> Unit
) : YoutubeItemViewHolder(binding.root, mediaStateClick) {

    override fun bind(data: YoutubeViewData.Item) {
        Glide.with(itemView.context).load(data.imageUrl)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_189)))
            .into(binding.hugeCoverImageView)

        // Reset on each bind because a recycled view may still show the previous item's favorite
        // state and listener.
        binding.addFavoriteImageView.run {
            this.isActivated = data.isAddFavorite
            setOnClickListener { onFavoriteClick(this, data) }
        }

        binding.hugeCoverImageView.setOnClickListener { onMediaClick(data) }

        binding.titleTextView.run {
            this.text = data.title
            this.setOnClickListener { onMediaClick(data) }
        }


        binding.channelNameTextView3.text = data.channelTitle
        binding.viewCountTextView.text = data.viewCount.toString()

        // A string that ISO8601Utils cannot parse raises ParseException, and the date field then
        // shows "-".
        try {
            val date = ISO8601Utils.parse(data.publishDate, ParsePosition(0))
            binding.dateTextView.text = date.toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)
        } catch (e: ParseException) {
            binding.dateTextView.text = "-"
        }
    }
}
