/*
 * Routes a click to one of fourteen actions, each tied to an owner (a view, view holder, fragment
 * or activity) and a data item. The public constructor used fixes an integer code from 0 to 13,
 * and onClick switches on that code, casts the owner and item back, and calls a method on the
 * owner or on an object reached through it. Branches 0 to 3 cast without checking. Branch 5 checks
 * only the author, while branches 4 and 6 to 13 check both values and do nothing on a mismatch.
 * Where the target comes from a reference's get(), a null result makes the click a no-op.
 */
package app.ui.click

import android.app.AlertDialog
import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.HeadlineArticleViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaNormalViewHolder
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanContentViewHolder
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.purchase.PurchasePlanHighlightViewHolder
import com.privovio.android_linenrufuture.view.purchase.cmoney.PlanViewData
import com.privovio.android_linenrufuture.view.trial.TrialTimesUpDialogFragment
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.forumbaseviewholder.ForumVideoBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.forum.postviewholder.StockTagViewHolder
import com.privovio.community.page.newpost.LabelStockViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyTextViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.postdetail.Reply
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.newpostimages.NewPostImageViewHolder

/**
 * Click listener for an owner and its item; the action is chosen by the constructor used.
 */
class ItemClickListener private constructor(private val type: Int, private val view:  Any, private val value: Any): View.OnClickListener {

    /**
     * The plain View is kept only so branch 5 can take its context.
     */
    constructor(view: View, author: Author) : this(5, view, author)

    constructor(holder: HeadlineArticleViewHolder, data: ArticleViewData) : this(0, holder, data)

    constructor(holder: MediaNormalViewHolder, data: YoutubeViewData.Item) : this(1, holder, data)

    constructor(holder: SelnoVanContentViewHolder, viewData: SelnoVanConditionViewData) : this(2, holder, viewData)

    constructor(holder: PurchasePlanHighlightViewHolder, item: PlanViewData) : this(3, holder, item)

    /**
     * Code 4 pairs the trial fragment with the AlertDialog that the click must dismiss.
     */
    constructor(fragment: TrialTimesUpDialogFragment, dialog: AlertDialog) : this(4, fragment, dialog)

    /**
     * Codes 6 and 7 run the same bookmark-or-share logic but read differently named reference
     * fields on their holders.
     */
    constructor(holder: ForumVideoBaseViewHolder, data: ForumPost) : this(6, holder, data)

    constructor(holder: ForumPostVideoViewHolder, data: ForumPost) : this(7, holder, data)

    constructor(holder: StockTagViewHolder, data: StockTag) : this(8, holder, data)

    /**
     * Codes 8 and 9 both carry a StockTag. The holder type decides whether the tag is reported as
     * a click (8) or removed as a label (9).
     */
    constructor(holder: LabelStockViewHolder, data: StockTag) : this(9, holder, data)

    constructor(holder: ReplyTextViewHolder, data: Reply) : this(10, holder, data)

    constructor(holder: ForumPostViewHolder, data: Article.Regular) : this(11, holder, data)

    constructor(activity: ArticleDetailActivity, data: Article.Regular) : this(12, activity, data)

    constructor(holder: NewPostImageViewHolder, image: Image) : this(13, holder, image)

    /**
     * The parameter v is ignored; every action uses the owner and item captured at construction.
     */
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                (view as HeadlineArticleViewHolder).onEnterArticle(value as ArticleViewData)
            }

            1 -> {
                (view as MediaNormalViewHolder).onSendClickState(MediaClickState.EnterDetail(value as YoutubeViewData.Item))
            }
            2 -> {
                (view as SelnoVanContentViewHolder).clickListener.onNotificationClick(value as SelnoVanConditionViewData)
            }
            3 -> {
                (view as PurchasePlanHighlightViewHolder).onItemClick(value as PlanViewData)
            }
            4 -> {
                // Both checks enable the smart casts below; if either fails, the click does
                // nothing.
                if (view is TrialTimesUpDialogFragment && value is AlertDialog) {
                    // Two events are logged in order, and the second names the first as its source
                    // under the "from" key.
                    CombineAnalyticAdapter.logEvent(
                        "TMU_TrialMechanismButton_061",
                        mapOf(
                            "tab" to "Upgrade"
                        )
                    )
                    CombineAnalyticAdapter.logEvent(
                        "TMU_UpgradeVIP_062",
                        mapOf(
                            "from" to "TMU_TrialMechanismButton_061"
                        )
                    )
                    // The trial is marked read and the dialog is dismissed before the purchase
                    // screen opens. requireContext throws if the fragment is not attached.
                    view.viewModel.setTrailRead()
                    value.dismiss()
                    view.startActivity(
                        PurchaseActivity.createIntent(
                            context = view.requireContext()
                        )
                    )
                }
            }
            5 -> {
                (value as? Author)?.let { author ->
                    CommunityOutEventManager.sendAuthorAvatarClickEvent(
                        context = (view as View).context,
                        author = author
                    )
                }
            }
            6 -> {
                val item = value  as? ForumPost ?: return
                if(view !is ForumVideoBaseViewHolder) return
                // The holder's footer style picks the action. With the bookmark option shown, the
                // click bookmarks the post; otherwise it shares it.
                if (view.style.footerStyle.showBookmarkOption) {
                    view.postViewRef.get()?.clickBookmark(
                        post = item
                    )
                } else {
                    view.postViewRef.get()?.sharePost(
                        post = item
                    )
                }
            }
            7 -> {
                val item = value  as? ForumPost ?: return
                if(view !is ForumPostVideoViewHolder) return
                if (view.style.footerStyle.showBookmarkOption) {
                    view.postViewReference.get()?.clickBookmark(
                        post = item
                    )
                } else {
                    view.postViewReference.get()?.sharePost(
                        post = item
                    )
                }
            }
            8 -> {
                val item = value  as? StockTag ?: return
                if(view !is StockTagViewHolder) return
                // The event takes its context from the holder's itemView.
                CommunityOutEventManager.sendStockTagClickEvent(
                    context = view.itemView.context,
                    value = item
                )
            }
            9 -> {
                val item = value  as? StockTag ?: return
                if(view !is LabelStockViewHolder) return
                // The tag is removed through the holder's cancel listener only if the reference
                // still yields one.
                view.cancelListenerRef.get()?.cancelLabelStock(stockTag = item)
            }
            10 ->{
                val item = value  as? Reply ?: return
                if(view !is ReplyTextViewHolder) return
                // The reply goes to clickLikeReply on the reply view from the holder's reference,
                // and the call is skipped when the reference yields null.
                view.replyViewRef.get()?.clickLikeReply(
                    reply = item
                )
            }
            11 ->{
                val item = value  as? Article.Regular ?: return
                if(view !is ForumPostViewHolder) return
                // The article and the post's card view are handed to the holder's click action for
                // the reply-count action.
                view.clickAction.setReplyCountAction(item, view.binding.postContainerCardView)
            }
            12 ->{
                val item = value  as? Article.Regular ?: return
                if(view !is ArticleDetailActivity) return
                // Liking is delegated to the activity's view model with the captured article.
                view.articleDetailViewModel.likeArticle(
                    article = item
                )
            }
            else -> {
                // Code 13 lands here, and so would any code not listed above; the type checks make
                // a mismatch a no-op.
                val item = value  as? Image ?: return
                if(view !is NewPostImageViewHolder) return
                // cancelAction is nullable, so the upload is not cancelled when no action is set.
                view.cancelAction?.cancelUpload(value = item)
            }
        }
    }
}
