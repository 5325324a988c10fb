/*
 * Shows one forum promotion card and forwards taps on it to the weakly held promotion view. onBind
 * stores the item for later clicks and first resets the header fields to defaults, so a recycled
 * holder shows nothing from its previous item. It then fills in the author name, avatar, ranking
 * icon, relative creation time, optional image and title, and last applies the card style's
 * colors. Images load through the shared Glide request manager into the holder's own views.
 */
package com.privovio.community.page.forum.promotion

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumHeaderPromotionBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.style.forum.promotion.ForumPromotionCardStyle
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.promotion.ForumPromotion
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class ForumPromotionViewHolder(
    private val binding: CommunityLayoutForumHeaderPromotionBinding,
    private val style: ForumPromotionCardStyle,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val promotionView: WeakReference<IForumPromotionView>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Current promotion from onBind(...).
     */
    private var promotion: ForumPromotion? = null

    /**
     * Invoke when click this view holder.
     */
    fun clickPromotion() {
        // Nothing happens before the first bind or once the promotion view has been garbage
        // collected.
        val forumPromotion = promotion ?: return
        val view = promotionView.get() ?: return
        view.clickPromotion(forumPromotion)
    }

    fun onBind(data: ForumPromotion) {
        promotion = data
        binding.profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
        binding.authorNameTextView.setText(R.string.community_default_author_name)
        binding.authorRankingTextView.setText(R.string.community_default_author_ranking)
        binding.authorRankingIconImageView.setImageDrawable(null)
        binding.promotionCreateTimeTextView.setText(R.string.community_empty_text)

        val author: Author = data.header.author
        binding.authorNameTextView.text = author.displayName
        // The avatar is cropped to a circle. Glide replaces any pending request on this view, so
        // an earlier row's load does not land here.
        requestManager
            .load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImageView)

        // The icon is shown only when the ranking exists and its resource loads as a
        // VectorDrawable. Otherwise the view keeps the null drawable set above.
        author.ranking?.let { ranking ->
            (ResourcesCompat.getDrawable(
                itemView.context.resources,
                ranking.iconDrawable,
                null
            ) as? VectorDrawable)?.apply {
                setTint(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.community_more
                    )
                )
            }?.let { drawable ->
                binding.authorRankingIconImageView.setImageDrawable(drawable)
            }
        }
        // The current time is passed as the reference point against the promotion's createTime.
        binding.promotionCreateTimeTextView.text =
            timeFormat.getDiffTimeText(Calendar.getInstance(Locale.TAIWAN), data.createTime, null)

        if (data.imageUrl == null) {
            // Clearing cancels any image load still running for a previous item, and resource 0
            // leaves the view empty.
            requestManager.clear(binding.promotionImageContentImageView)
            binding.promotionImageContentImageView.setImageResource(0)
        } else {
            // The corner radius is 8 dp converted to pixels: at density 2.75 it is 8 * 2.75 = 22
            // px, and at 1.5 it is 12 px.
            val screenDensity: Float = itemView.context.resources.displayMetrics.density
            requestManager
                .load(data.imageUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners((8 * screenDensity).toInt())
                    )
                )
                .into(binding.promotionImageContentImageView)
        }
        binding.promotionTitleTextView.text = data.title

        // Colors are applied on every bind from the style's resource ids, so all cards from one
        // adapter share its single style.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        binding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.nameTextColor
            )
        )
        // The style's tint is set on the ImageView after the drawable's own tint from the ranking
        // step.
        binding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingIconTintColor
            )
        )
        binding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingTextColor
            )
        )
        binding.promotionCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.timeTextColor
            )
        )
        binding.promotionTitleTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentTextColor
            )
        )
    }
}
