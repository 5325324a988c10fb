/*
 * Binds a listener to a holder object and a data value, tagged with a type code. On click it casts
 * both back and forwards the data to the holder's callback, referenced view, fragment or a shared
 * event manager. Twenty public constructors cover types 0 to 19, and the primary constructor is
 * private, so every type code arrives paired with the holder and data classes its branch casts to.
 * Where one holder class appears in two constructors, the data class alone chooses the type. Each
 * branch that reaches a view through get() does nothing when get() returns null.
 */
package app.ui.click

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.community.impeach.ButtonActionLambda
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.HeadlineArticleViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaNormalViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.PaidLectureViewHolder
import com.privovio.android_linenrufuture.view.trial.TrialTimesUpDialogFragment
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.forum.announcementviewholder.ForumVideoAnnouncementViewHolder
import com.privovio.community.page.forum.forumbaseviewholder.ForumImageBaseViewHolder
import com.privovio.community.page.forum.forumbaseviewholder.ForumTextBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.livestream.LiveStreamPostViewHolder
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment
import com.privovio.community.page.postdetail.replyholder.ReplyTextViewHolder
import com.privovio.community.page.video.VideoPostViewHolder
import com.privovio.community.page.writingdetail.comment.CommentViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.livestream.LiveStreamPost
import com.privovio.community.variable.postdetail.Reply
import com.privovio.community.variable.video.VideoPost
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupViewHolder
import com.privovio.cunstomgroup.recyclerview.search.SearchEntry
import com.privovio.cunstomgroup.recyclerview.search.SearchViewHolder
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.customview.PublishButton
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder
import com.privovio.stockauthorityforum.view.forum.detail.ReplyViewHolder

/**
 * 將元件 OnClickListener 與觸發 [onClick] 時使用的參數綁定，
 * 依 type 分派點擊事件
 * */
class ViewHolderClickListener private constructor(
    val type: Int,
    val holder: Any,
    val data: Any
) : View.OnClickListener {

    /**
     * MediaContent
     * */
    constructor(
        holder: HeadlineArticleViewHolder,
        data: ArticleViewData
    ) : this(0, holder, data)

    /**
     * Types 0 to 2 belong to media content holders, each taking the data item its branch forwards
     * on click.
     */
    constructor(
        holder: MediaNormalViewHolder,
        data: YoutubeViewData.Item
    ) : this(1, holder, data)

    constructor(
        holder: PaidLectureViewHolder,
        data: PaidMediaLecture
    ) : this(2, holder, data)

    /**
     * Trail
     * */
    constructor(
        holder: TrialTimesUpDialogFragment,
        data: AlertDialog
    ) : this(3, holder, data)

    /**
     * Community
     * */
    constructor(
        holder: ForumVideoAnnouncementViewHolder,
        data: ForumPost
    ) : this(4, holder, data)

    /**
     * ForumImageBaseViewHolder gives type 6 with a ForumPost and type 5 with an Image, so the data
     * class passed here decides whether a click expands the post or opens a photo.
     */
    constructor(
        holder: ForumImageBaseViewHolder,
        data: ForumPost
    ) : this(6, holder, data)

    constructor(
        holder: ForumImageBaseViewHolder,
        data: Image
    ) : this(5, holder, data)

    constructor(
        holder: ForumTextBaseViewHolder,
        data: ForumPost
    ) : this(7, holder, data)

    /**
     * ForumPostTextViewHolder likewise gives type 9 with a ForumPost and type 8 with an Author.
     */
    constructor(
        holder: ForumPostTextViewHolder,
        data: ForumPost
    ) : this(9, holder, data)

    constructor(
        holder: ForumPostTextViewHolder,
        data: Author
    ) : this(8, holder, data)

    constructor(
        holder: LiveStreamPostViewHolder,
        data: LiveStreamPost
    ) : this(10, holder, data)

    constructor(
        holder: AddableBottomSheetDialogFragment,
        data: AddableBottomSheetDialogFragment.ButtonSetting
    ) : this(11, holder, data)

    constructor(
        holder: ReplyTextViewHolder,
        data: Reply
    ) : this(12, holder, data)

    constructor(
        holder: VideoPostViewHolder,
        data: VideoPost
    ) : this(13, holder, data)

    constructor(
        holder: CommentViewHolder,
        data: Comment
    ) : this(14, holder, data)

    constructor(
        holder: EditGroupViewHolder,
        data: EditGroupEntry
    ) : this(15, holder, data)

    constructor(
        holder: SearchViewHolder,
        data: SearchEntry
    ) : this(16, holder, data)

    /**
     * Type 17 stores a plain lambda that later receives the clicked view.
     */
    constructor(
        holder: PublishButton,
        data: (View) -> Unit
    ) : this(17, holder, data)

    constructor(
        holder: ForumPostViewHolder,
        data: Article.Regular
    ) : this(18, holder, data)

    constructor(
        holder: ReplyViewHolder,
        data: Article.Reply
    ) : this(19, holder, data)


    /**
     * No branch checks the runtime class before casting; a mismatched pair would throw
     * ClassCastException, which the constructor pairing rules out.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (holder as HeadlineArticleViewHolder).apply {
                    onEnterArticle(data as ArticleViewData)
                }
            }
            1 -> {
                (holder as MediaNormalViewHolder).apply {
                    onSendClickState(MediaClickState.EnterDetail(data as YoutubeViewData.Item))
                }
            }
            2 -> {
                (holder as PaidLectureViewHolder).apply {
                    clickListener.onPaidLectureCLick(data as PaidMediaLecture)
                }
            }
            3 -> {
                (holder as TrialTimesUpDialogFragment).apply {
                    // The event is logged with the tab fixed to Free, then the trail is marked
                    // read through the view model, and only then is the dialog dismissed; all
                    // three steps run on every click.
                    CombineAnalyticAdapter.logEvent("TMU_TrialMechanismButton_061", mapOf("tab" to "Free"))
                    viewModel.setTrailRead()
                    (data as AlertDialog).dismiss()
                }
            }
            4 -> {
                (holder as ForumVideoAnnouncementViewHolder).apply {
                    // The bookmark option flag comes from the holder's footer style and is passed
                    // along with the post.
                    announceView.get()?.clickAnnouncementMoreAction(
                        data as ForumPost,
                        style.footerStyle.showBookmarkOption
                    )
                }
            }
            5 -> {
                (holder as ForumImageBaseViewHolder).apply {
                    // The image URL and the clicked view, which may be null, both go to
                    // clickPhoto.
                    postViewRef.get()
                        ?.clickPhoto((data as Image).imageUrl, v)
                }
            }
            6 -> {
                (holder as ForumImageBaseViewHolder).apply {
                    postViewRef.get()?.clickExpand(data as ForumPost)
                }
            }
            7 -> {
                (holder as ForumTextBaseViewHolder).apply {
                    postViewRef.get()
                        ?.clickMoreAction(
                            data as ForumPost,
                            style.footerStyle.showBookmarkOption
                        )
                }
            }
            8 -> {
                (holder as ForumPostTextViewHolder).apply {
                    // Author clicks go to the shared event manager with the item view's context
                    // rather than through a referenced view, so they do not depend on get()
                    // returning a view.
                    CommunityOutEventManager.sendAuthorAvatarClickEvent(
                        itemView.context,
                        data as Author
                    )
                }
            }
            9 -> {
                (holder as ForumPostTextViewHolder).apply {
                    // The whole item view is passed alongside the post.
                    postViewRef.get()?.clickToDiscuss(data as ForumPost, itemView)
                }
            }
            10 -> {
                (holder as LiveStreamPostViewHolder).apply {
                    viewReference.get()?.clickDetail(data as LiveStreamPost)
                }
            }
            11 -> {
                (holder as AddableBottomSheetDialogFragment).apply {
                    // The button setting is wrapped in ButtonActionLambda, which is invoked with a
                    // transaction that removes this fragment. requireFragmentManager throws
                    // IllegalStateException when the fragment has no fragment manager.
                    ButtonActionLambda(data as AddableBottomSheetDialogFragment.ButtonSetting)
                        .invoke(requireFragmentManager().beginTransaction().remove(this))
                }
            }
            12 -> {
                (holder as ReplyTextViewHolder).apply {
                    // Only the reply's author is sent, not the reply itself.
                    CommunityOutEventManager.sendAuthorAvatarClickEvent(
                        this.itemView.context,
                        (data as Reply).author
                    )
                }
            }
            13 -> {
                (holder as VideoPostViewHolder).apply {
                    viewReference.get()?.clickToDetail(data as VideoPost)
                }
            }
            14 -> {
                (holder as CommentViewHolder).apply {
                    // A holder without an adapter position returns before the like callback;
                    // otherwise the same position goes with the comment, and a null listener makes
                    // the click a no-op.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    listener?.onLikeClick(data as Comment, adapterPosition)
                }
            }
            15 -> {
                (holder as EditGroupViewHolder).apply {
                    (data as EditGroupEntry).run {
                        // docNo and name resolve against the entry, the innermost run receiver,
                        // and are passed straight to deleteGroup.
                        editCallback.deleteGroup(
                            docNo,
                            name
                        )
                    }
                }
            }
            16 -> {
                (holder as SearchViewHolder).apply {
                    // The first cast smart-casts data, so name, language and marketType are read
                    // from the same SearchEntry without further casts.
                    clickListener.onClick(
                        (data as SearchEntry).key,
                        data.name,
                        data.language,
                        data.marketType
                    )
                }
            }
            17 -> {
                (holder as PublishButton).apply {
                    // A disabled button ignores the click; when enabled, the view is
                    // force-unwrapped, so a null view throws.
                    if (enable) (data as (View) -> Unit).invoke(v!!)
                }
            }
            18 -> {
                (holder as ForumPostViewHolder).apply {
                    // The reply action gets the article and the holder's post container card view.
                    clickAction.setReplyClickAction(data as Article.Regular, binding.postContainerCardView)
                }
            }
            else -> {
                (holder as ReplyViewHolder).apply {
                    // Only type 19 reaches this branch; the holder's own baseArticle is passed
                    // with the clicked reply.
                    clickAction.setLikeClickArticleAction(baseArticle, data as Article.Reply)
                }
            }
        }
    }

}
