/*
 * Routes clicks from several list items and one trial-window layout to the action each screen
 * needs, all through one View.OnClickListener class. Each public constructor fixes a kind code and
 * stores its two typed arguments as Any. onClick branches on that code and casts the arguments
 * back to the types that constructor accepted. Several branches hand the click to a view or
 * listener reached through a reference on the view holder. They do nothing when that reference
 * yields null.
 */
package app.observer2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.SixMinuteKTrialWindowLayoutBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.AllLectureViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaHeadlineViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.NormalArticleViewHolder
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanContentViewHolder
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.purchase.PurchasePlanViewHolder
import com.privovio.android_linenrufuture.view.purchase.cmoney.PlanViewData
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.announcementviewholder.ForumImageAnnouncementViewHolder
import com.privovio.community.page.forum.forumbaseviewholder.ForumImageBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.forum.promotion.PromotionContainerViewHolder
import com.privovio.community.page.livestream.detail.sticker.item.StickerAdapter
import com.privovio.community.page.newpost.NewPostImageViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import com.privovio.community.variable.postdetail.Reply
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumPostHeaderViewHolder
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder
import com.privovio.stockauthorityforum.view.forum.detail.ReplyViewHolder

/**
 * 多個畫面共用的點擊監聽器；kind 決定執行的動作，first/second 為該動作所需的物件。
 */
class ClickHandler private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    /**
     * Each overload picks the kind code from the argument types at compile time, so callers never
     * pass a code themselves and cannot pair a code with the wrong objects.
     */
    constructor(first: SixMinuteKTrialWindowLayoutBinding, second: LinEnRuSixMinutesKFragment) : this(0, first, second)
    constructor(first: AllLectureViewHolder, second: LectureViewData) : this(1, first, second)
    constructor(first: MediaHeadlineViewHolder, second: YoutubeViewData.Item) : this(2, first, second)
    constructor(first: NormalArticleViewHolder, second: ArticleViewData) : this(3, first, second)
    constructor(first: SelnoVanContentViewHolder, second: SelnoVanConditionViewData) : this(4, first, second)
    constructor(first: PurchasePlanViewHolder, second: PlanViewData) : this(5, first, second)
    constructor(first: ForumImageAnnouncementViewHolder, second: ForumPost) : this(6, first, second)
    /**
     * This overload and the next both take ForumImageBaseViewHolder, so only the second argument's
     * type selects the code: ForumPost gives 8 and Author gives 7.
     */
    constructor(first: ForumImageBaseViewHolder, second: ForumPost) : this(8, first, second)
    constructor(first: ForumImageBaseViewHolder, second: Author) : this(7, first, second)
    constructor(first: ForumPostImagesViewHolder, second: ForumPost) : this(9, first, second)
    constructor(first: ForumPostTextViewHolder, second: ForumPost) : this(11, first, second)
    constructor(first: PromotionContainerViewHolder, second: ForumPageHeader) : this(12, first, second)
    constructor(first: StickerAdapter.StickerViewHolder, second: StickerAdapter) : this(13, first, second)
    constructor(first: NewPostImageViewHolder, second: Image) : this(14, first, second)
    constructor(first: ReplyImagesViewHolder, second: Image) : this(15, first, second)
    constructor(first: ReplyImagesViewHolder, second: Reply) : this(16, first, second)
    constructor(first: ReplyVideoViewHolder, second: Reply) : this(17, first, second)
    // 此處參數順序相反：first 為圖片，second 為 view holder。
    constructor(first: Image, second: ForumPostImagesViewHolder) : this(10, first, second)
    constructor(first: ForumPostHeaderViewHolder, second: (Boolean) -> Unit) : this(18, first, second)
    constructor(first: ForumPostViewHolder, second: Article.Regular) : this(19, first, second)
    constructor(first: ReplyViewHolder, second: Article.Reply) : this(20, first, second)

    /**
     * v is used only by the two photo branches, which pass it on as the clicked view; every other
     * branch ignores it.
     */
    override fun onClick(v: View?) {
        // The else branch serves kind 20. It passes the reply's single image as a one-item list
        // starting at index 0, together with the reply content image view.
        when (kind) {
            0 -> with(first as SixMinuteKTrialWindowLayoutBinding) {
                val fragment = second as LinEnRuSixMinutesKFragment
                // Hides the trial window's root, then logs the upgrade event with its source, then
                // launches the purchase screen for a result. That result comes back to the
                // fragment under request code 10.
                root.visibility = View.GONE
                CombineAnalyticAdapter.logEvent(
                    "TMU_UpgradeVIP_062",
                    mapOf("from" to "DLM_DelayMinutes_17"),
                )
                fragment.startActivityForResult(
                    PurchaseActivity.createIntent(fragment.requireContext()),
                    10,
                )
            }
            1 -> (first as AllLectureViewHolder).clickListener.onMediaCLick(second as LectureMedia)
            2 -> (first as MediaHeadlineViewHolder).onSendClickState(
                MediaClickState.EnterDetail(second as YoutubeViewData.Item)
            )
            3 -> (first as NormalArticleViewHolder).onEnterArticle(second as ArticleViewData)
            4 -> (first as SelnoVanContentViewHolder).clickListener.onModifyClick(second as SelnoVanConditionViewData)
            5 -> (first as PurchasePlanViewHolder).onItemClick.invoke(second as PlanViewData)
            // If the announcement view reference yields null, the safe call skips the action and
            // the click has no effect.
            6 -> (first as ForumImageAnnouncementViewHolder).let { h ->
                h.announceView.get()
                    ?.clickAnnouncementMoreAction(second as ForumPost, h.style.footerStyle.showBookmarkOption)
            }
            // Sends the avatar-click event for the author, using the item view's context.
            7 -> CommunityOutEventManager.sendAuthorAvatarClickEvent(
                (first as ForumImageBaseViewHolder).itemView.context, second as Author
            )
            // Opens the discussion for the post and passes the item view along with it.
            8 -> (first as ForumImageBaseViewHolder).let { h ->
                h.postViewRef.get()
                    ?.clickToDiscuss(second as ForumPost, h.itemView)
            }
            9 -> (first as ForumPostImagesViewHolder).let { h ->
                val post = second as ForumPost
                val action = when {
                    // The footer style decides the action: with a bookmark option the click
                    // bookmarks the post, otherwise it shares it.
                    h.style.footerStyle.showBookmarkOption -> h.postViewRef.get()?.clickBookmark(post)
                    else -> h.postViewRef.get()?.sharePost(post)
                }
                action
            }
            // Opens the photo with the image's filePath when that is non-null, and falls back to
            // imageUrl otherwise. The clicked view goes along in both cases.
            10 -> (second as ForumPostImagesViewHolder).let {
                (first as Image).also { img ->
                    if (null != img.filePath) {
                        it.postViewRef.get()?.clickPhoto(img.filePath, v)
                    } else {
                        it.postViewRef.get()?.clickPhoto(img.imageUrl, v)
                    }
                }
            }
            // Expands the post text through the post view, if the reference still yields one.
            11 -> (first as ForumPostTextViewHolder).postViewRef.get()?.clickExpand(second as ForumPost)
            // A null announcement is turned into an empty string before the call, so
            // clickAnnouncement always receives a non-null value.
            12 -> (first as PromotionContainerViewHolder).promotionView.get()
                ?.clickAnnouncement((second as ForumPageHeader).announcement.orEmpty())
            13 -> (first as StickerAdapter.StickerViewHolder).let { h ->
                val adapter = second as StickerAdapter
                // adapterPosition is NO_POSITION (-1) while the holder has no bound slot, and such
                // clicks are dropped rather than calling getItem(-1). A null onItemClick also
                // drops the click.
                h.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    adapter.onItemClick?.let { listener -> listener(pos, adapter.getItem(pos)) }
                }
            }
            // Asks the holder's cancel listener to cancel the upload of this image.
            14 -> (first as NewPostImageViewHolder).cancelListenerRef.get()
                ?.cancelUpload(second as Image)
            15 -> (first as ReplyImagesViewHolder).postView.get()
                ?.clickPhoto((second as Image).imageUrl, v)
            // Kinds 16 and 17 send the same avatar event as kind 7, but they take the author from
            // the Reply and the context from their own holder's item view.
            16 -> CommunityOutEventManager.sendAuthorAvatarClickEvent(
                (first as ReplyImagesViewHolder).itemView.context, (second as Reply).author
            )
            17 -> CommunityOutEventManager.sendAuthorAvatarClickEvent(
                (first as ReplyVideoViewHolder).itemView.context, (second as Reply).author
            )
            18 -> (first as ForumPostHeaderViewHolder).let { h ->
                @Suppress("UNCHECKED_CAST")
                val onClick = second as (Boolean) -> Unit
                // The flip comes first so the callback receives the new state, and the icon
                // rotates afterwards to match. For example, a collapsed header (false) becomes
                // true, onClick(true) runs, and then the icon turns.
                h.expanded = !h.expanded
                onClick(h.expanded)
                h.rotateExpansionIcon()
            }
            // Shows the regular article's content with a fade-in on the holder.
            19 -> (first as ForumPostViewHolder).fadeInContent(second as Article.Regular)
            else -> (first as ReplyViewHolder).let { h ->
                h.clickAction
                    .setImageClickAction(
                        listOf((second as Article.Reply).image),
                        0,
                        h.binding.replyContentImageView,
                    )
            }
        }
    }
}
