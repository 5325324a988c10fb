/*
 * Binds one ArticleViewData into the normal article row. The cover loads through Glide with a grey
 * placeholder, and cover and title taps call the base holder's onEnterArticle with this article. A
 * VIP ribbon and a read mask are shown or hidden from the article's price and read flag. Views
 * count and creation date fill the text fields.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemArticleNormalViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import java.util.Date

class NormalArticleViewHolder(
    private val binding: ItemArticleNormalViewBinding,
    listener: SubArticleClickListener
) : SubArticleViewHolder(binding.root, listener) {

    override fun bind(data: ArticleViewData) {
        Glide.with(itemView.context).load(data.image)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_189)))
            .into(binding.normalCoverImageView)

        binding.normalCoverImageView.setOnClickListener { onEnterArticle(data) }
        binding.titleTextView.setOnClickListener { onEnterArticle(data) }
        // Any price above zero shows the ribbon; zero or a negative price hides it. Both branches
        // set visibility, so a recycled view never keeps the last item's ribbon.
        if (data.price > 0) {
            binding.vipRibbonImageView.visibility = View.VISIBLE
        } else {
            binding.vipRibbonImageView.visibility = View.GONE
        }

        binding.titleTextView.text = data.title
        binding.viewCountTextView.text = data.viewCount.toString()
        // createTime is passed to Date(long), which reads it as milliseconds since the epoch; a
        // value of 0 would display as the epoch date.
        binding.dateTextView.text = Date(data.createTime).toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)

        // The mask is an included layout, so its root view is what gets shown or hidden.
        val haveReadView = binding.articleCoverHadReadMaskLayout.root
        if (data.hasRead) {
            haveReadView.visibility = View.VISIBLE
        } else {
            haveReadView.visibility = View.GONE
        }
    }
}
