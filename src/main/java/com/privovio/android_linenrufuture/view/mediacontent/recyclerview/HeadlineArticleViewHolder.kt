/*
 * Binds a headline article row with a large cover, title, view count and creation date, and marks
 * paid and already-read articles. The cover and the title both open the article through
 * onEnterArticle, which is inherited from SubArticleViewHolder along with the listener passed in.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemArticleHeadlineViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import java.util.Date

class HeadlineArticleViewHolder(private val binding: ItemArticleHeadlineViewBinding, listener: SubArticleClickListener) :
    SubArticleViewHolder(binding.root, listener) {

    override fun bind(data: ArticleViewData) {
        Glide.with(itemView.context)
            .load(data.image)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_189)))
            .into(binding.hugeCoverImageView)

        binding.hugeCoverImageView.setOnClickListener {
            onEnterArticle(data)
        }
        binding.titleTextView.setOnClickListener {
            onEnterArticle(data)
        }

        // Any price above zero shows the VIP ribbon, and zero or below hides it. The else branch
        // also clears a ribbon left on a recycled row.
        if (data.price > 0)
            binding.vipRibbonImageView.visibility = View.VISIBLE
        else
            binding.vipRibbonImageView.visibility = View.GONE

        binding.titleTextView.text = data.title
        binding.viewCountTextView.text = data.viewCount.toString()
        // createTime is taken as epoch milliseconds and shown as a date with no time.
        binding.dateTextView.text = Date(data.createTime).toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)

        // The read mask covers the row only when hasRead is set. Otherwise it is hidden again, so
        // a reused row does not keep it.
        binding.articleCoverHadReadMaskLayout.root.apply {
            if (data.hasRead)
                visibility = View.VISIBLE
            else
                visibility = View.GONE
        }
    }
}
