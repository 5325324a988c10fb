/*
 * Routes View clicks from many screens through one listener class. Each public constructor pairs
 * one kind of target (a view holder, a fragment, a time holder or a player object) with its
 * payload and tags the pair with a fixed integer code. When the view is clicked, onClick switches
 * on that code, casts target and data back to the types that constructor accepted, and passes the
 * payload to a handler, callback or referenced view. Several branches also log an analytics event,
 * save search history, drop repeated clicks, or rewrite track-selection parameters before or
 * instead of forwarding.
 */
package app.ui.click

import android.view.View
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.AllLectureViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaHeadlineViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.NormalArticleViewHolder
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanContentViewHolder
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseViewData
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.announcementviewholder.ForumTextAnnouncementViewHolder
import com.privovio.community.page.forum.forumbaseviewholder.ForumTextBaseViewHolder
import com.privovio.community.page.forum.forumbaseviewholder.ForumVideoBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.labelstock.LabelStockSearchViewHolder
import com.privovio.community.page.photo.PhotoViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.Reply
import com.privovio.cunstomgroup.logevent.search.Search
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListViewHolder
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.detail.ReplyViewHolder
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.Assertions
import kotlin.jvm.internal.Ref

/**
 * The primary constructor is private, so a code is only ever set together with the target and data
 * types its public constructor accepts. The casts in onClick depend on that pairing to succeed.
 * Codes 0 to 22 are each assigned by exactly one constructor.
 */
class MultiTypeClickListener private constructor(
    val clickType: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {

    // AllLectureViewHolder 直播點擊事件
    constructor(target: AllLectureViewHolder, data: LectureViewData) : this(0, target, data)

    // YouTube 項目點擊進入詳細頁
    constructor(target: MediaHeadlineViewHolder, data: YoutubeViewData.Item) : this(1, target, data)

    // 媒體中心一般文章點擊進入文章
    constructor(target: NormalArticleViewHolder, data: ArticleViewData) : this(2, target, data)

    // 盯價條件點擊刪除
    constructor(target: SelnoVanContentViewHolder, data: SelnoVanConditionViewData) : this(
        3,
        target,
        data
    )

    // CMoney 購買按鈕點擊
    constructor(target: CmoneyPurchaseFragment, data: CmoneyPurchaseViewData) : this(4, target, data)

    // 公告點擊更多選項
    constructor(target: ForumTextAnnouncementViewHolder, data: ForumPost) : this(5, target, data)

    // 文字貼文收藏或分享 / 點擊作者頭像
    constructor(target: ForumTextBaseViewHolder, data: ForumPost) : this(7, target, data)
    /**
     * Kotlin picks between this and the ForumPost overload by the static type of data, so an
     * Author gives code 6 and a ForumPost gives code 7; the same holds for the paired overloads
     * below.
     */
    constructor(target: ForumTextBaseViewHolder, data: Author) : this(6, target, data)

    // 影片貼文按讚
    constructor(target: ForumVideoBaseViewHolder, data: ForumPost) : this(8, target, data)

    // 圖文貼文點擊前往貼文詳細頁 / 點擊作者頭像
    constructor(target: ForumPostImagesViewHolder, data: ForumPost) : this(9, target, data)
    constructor(target: ForumPostImagesViewHolder, data: Author) : this(10, target, data)

    // 影片貼文按讚 / 點擊作者頭像
    constructor(target: ForumPostVideoViewHolder, data: ForumPost) : this(11, target, data)
    constructor(target: ForumPostVideoViewHolder, data: Author) : this(12, target, data)

    // 標籤股票選取
    constructor(target: LabelStockSearchViewHolder, data: StockTag) : this(13, target, data)

    // 照片點擊查看詳細
    constructor(target: PhotoViewHolder, data: Pair<*, *>) : this(14, target, data)

    // 回覆圖片點擊 / 回覆按讚
    constructor(target: ReplyImagesViewHolder, data: Image) : this(15, target, data)
    constructor(target: ReplyImagesViewHolder, data: Reply) : this(16, target, data)

    // 回覆影片按讚
    constructor(target: ReplyVideoViewHolder, data: Reply) : this(17, target, data)

    // 搜尋頁點擊熱門股票
    constructor(target: SearchFragment, data: HotSearchEntry) : this(18, target, data)

    // 編輯自選股轉移
    constructor(target: EditStockListViewHolder, data: EditStockEntry) : this(19, target, data)

    // 回覆按讚點擊
    constructor(target: ReplyViewHolder, data: Article.Reply) : this(21, target, data)

    // 套用所選的播放軌道
    constructor(dt: StyledPlayerControlView.j_2, ptm: StyledPlayerControlView.i_2) : this(22, dt, ptm)

    // 防止快速重複點擊
    constructor(target: Ref.LongRef, data: ((view : View) -> Unit)) : this(20, target, data)

    /**
     * The when has no else branch, so a code without a case would do nothing, but every code the
     * constructors assign has one. The clicked view v is read only by codes 15 and 20.
     */
    override fun onClick(v: View?) {
        when (this.clickType) {
            // AllLectureViewHolder 直播點擊事件
            0 -> {
                val tar = this.target as AllLectureViewHolder
                val data = this.data as LectureViewData
                // The constructor accepts any LectureViewData, but this cast needs a
                // LectureLiveStream; any other subtype throws ClassCastException on click.
                tar.clickListener.onLiveStreamCLick(data as LectureLiveStream)
            }
            // YouTube 項目點擊進入詳細頁
            1 ->{
                val tar = this.target as MediaHeadlineViewHolder
                val data = this.data as YoutubeViewData.Item
                // The item is wrapped in MediaClickState.EnterDetail, so the holder receives a
                // click state rather than the bare item.
                tar.onSendClickState(MediaClickState.EnterDetail(data))
            }
            // 媒體中心一般文章點擊進入文章
            2 -> {
                val tar = this.target as NormalArticleViewHolder
                val data = this.data as ArticleViewData
                tar.onEnterArticle(data)
            }
            // 盯價條件點擊刪除
            3 ->{
                val tar = this.target as SelnoVanContentViewHolder
                val data = this.data as SelnoVanConditionViewData
                tar.clickListener.onDeleteClick(data)
            }
            // CMoney 購買按鈕點擊
            4 -> {
                val tar = this.target as CmoneyPurchaseFragment
                val data = this.data as CmoneyPurchaseViewData
                // The event is logged before the page opens, so it is recorded even if
                // requireContext throws because the fragment is not attached.
                CombineAnalyticAdapter.logEvent("CMP_CmoneyPurchaseButton_064")
                tar.startActivity(
                    AccessWebActivity.createIntent(tar.requireContext(), data.webUrl, "")
                )
            }
            // 公告點擊更多選項
            5 -> {
                val tar = this.target as ForumTextAnnouncementViewHolder
                val data = this.data as ForumPost
                // If the reference yields null the click is ignored. The holder's
                // showBookmarkOption flag is passed through unchanged with the post.
                tar.announceView.get()?.clickAnnouncementMoreAction(
                    data,
                    tar.style.footerStyle.showBookmarkOption
                )
            }
            // 文字貼文點擊作者頭像
            6 ->{
                val tar = this.target as ForumTextBaseViewHolder
                val data = this.data as Author
                // The context comes from the holder's item view; codes 10 and 12 send the same
                // event from other holders.
                CommunityOutEventManager.sendAuthorAvatarClickEvent(
                    tar.itemView.context,
                    data
                )
            }
            // 文字貼文收藏或分享
            7 -> {
                val tar = this.target as ForumTextBaseViewHolder
                val data = this.data as ForumPost
                // The same footer flag chooses the action: true bookmarks the post and false
                // shares it. A null reference skips either one.
                if (tar.style.footerStyle.showBookmarkOption) {
                    tar.postView.get()?.clickBookmark(data)
                } else {
                    tar.postView.get()?.sharePost(data)
                }
            }
            // 影片貼文按讚
            8->{
                val tar = this.target as ForumVideoBaseViewHolder
                val data = this.data as ForumPost
                // A null reference makes the like click a no-op.
                tar.postViewRef.get()?.likePost(data)
            }
            // 圖文貼文點擊前往貼文詳細頁
            9->{
                val tar = this.target as ForumPostImagesViewHolder
                val data = this.data as ForumPost
                // The holder's item view is passed along with the post.
                tar.postViewReference.get()?.clickDetail(data,tar.itemView)
            }
            10->{
                val tar = this.target as ForumPostImagesViewHolder
                val data = this.data as Author
                CommunityOutEventManager.sendAuthorAvatarClickEvent(
                    tar.itemView.context,
                    data
                )
            }
            // 影片貼文按讚
            11->{
                val tar = this.target as ForumPostVideoViewHolder
                val data = this.data as ForumPost
                tar.postViewReference.get()?.likePost(data)
            }
            12->{
                val tar = this.target as ForumPostVideoViewHolder
                val data = this.data as Author
                CommunityOutEventManager.sendAuthorAvatarClickEvent(
                    tar.itemView.context,
                    data
                )
            }
            // 標籤股票選取
            13->{
                val tar = this.target as LabelStockSearchViewHolder
                val data = this.data as StockTag
                // If the reference yields null, the tag is not applied.
                tar.labelStockRef.get()?.labelStock(data)

            }
            // 照片點擊查看詳細
            14->{
                val tar = this.target as PhotoViewHolder
                val data = this.data as Pair<*, *>
                // Generic arguments are erased at run time, so this cast checks nothing about the
                // contents. A pair that is not a list of strings and an Int fails only where
                // clickToDetail reads it.
                tar.photoViewReference.get()?.clickToDetail(data as Pair<List<String>, Int>)
            }
            // 回覆圖片點擊
            15->{
                val tar = this.target as ReplyImagesViewHolder
                val data = this.data as Image
                // Passes the clicked view v, which may be null because onClick receives View?.
                tar.postView.get()?.clickPhoto(
                    data.imageUrl,
                    v
                )
            }
            16-> {
                val tar = this.target as ReplyImagesViewHolder
                val data = this.data as Reply
                tar.replyView.get()?.clickLikeReply(data)
            }
            // 回覆影片按讚
            17->{
                val tar = this.target as ReplyVideoViewHolder
                val data = this.data as Reply
                tar.replyViewRef.get()?.clickLikeReply(data)
            }
            // 搜尋頁點擊熱門股票
            18->{
                val tar = this.target as SearchFragment
                val data = this.data as HotSearchEntry
                CustomGroupLogger.onEvent(Search.clickPopularStock())
                // The order is log, then history, then navigation. History always uses
                // TRADITIONAL_CHINESE and MarketType.Unknown, not values from the entry. It is
                // saved even when goToSingleDataPage is null and no page opens.
                tar.viewModel.addHistory(
                    data.key,
                    data.name,
                    Language.TRADITIONAL_CHINESE,
                    MarketType.Unknown
                )
                tar.goToSingleDataPage?.onClick(tar.requireActivity(), data.key, data.name)
            }
            // 編輯自選股轉移
            19 -> {
                val tar = this.target as EditStockListViewHolder
                val data = this.data as EditStockEntry
                // Only the entry's key and name reach the dialog callback.
                tar.editStockCallback.showTransferDialog(data.key, data.name)
            }
            // 防止快速重複點擊：距上次點擊超過 800 毫秒才執行
            20 -> {
                // The LongRef holds the time of the last accepted click. Listeners built with the
                // same LongRef share one window.
                val tar = this.target as Ref.LongRef
                val nowTime = System.currentTimeMillis()
                // Example: after a click accepted at 1000 ms, a click at 1500 gives 500, which is
                // not above 800, so it is dropped and element keeps 1000. A click at 1801 gives
                // 801 and runs. A starting element of 0 lets the first click through. v must be
                // non-null, or v!! throws before the action runs.
                if ((nowTime - tar.element) > 800L) {
                    (this.data as ((view : View) -> Unit)).invoke(v!!)
                    // element is updated only after the action returns, so an action that throws
                    // leaves the window unchanged.
                    tar.element = nowTime
                }
            }
            // 回覆按讚點擊
            21->{
                val tar = this.target as ReplyViewHolder
                val data = this.data as Article.Reply
                // The holder's baseArticle is passed with the reply.
                tar.clickAction.setLikeClickArticleAction(tar.baseArticle, data)
            }
            // 套用所選的播放軌道，其餘渲染器停用
            22 ->{
                val dt = this.target as StyledPlayerControlView.j_2
                val ptm = this.data as StyledPlayerControlView.i_2
                // Nothing happens unless both dt.c and dt.`this$0`.q0 are non-null. The !! and
                // checkNotNull calls below rely on this check.
                if (dt.c != null && dt.`this$0`.q0 != null) {
                    var parametersBuilder =
                        dt.`this$0`.q0!!.parameters.buildUpon()
                    // Each entry of dt.a is used as a renderer index. Example: with dt.a = [0, 2]
                    // and ptm.a = 2, renderer 0 has its overrides cleared and is disabled, while
                    // renderer 2 gets an override built from ptm.b and ptm.c and is enabled.
                    // Indexes not in dt.a keep their settings.
                    for (i in dt.a.indices) {
                        val rendererIndex = dt.a[i]
                        if (rendererIndex == ptm.a) {
                            // Each builder call returns the builder, so the result is reassigned
                            // to keep every change in the chain.
                            parametersBuilder = parametersBuilder
                                .setSelectionOverride(
                                    rendererIndex,
                                    Assertions.checkNotNull(
                                        dt.c
                                    )
                                        .getTrackGroups(rendererIndex),
                                    DefaultTrackSelector.SelectionOverride(
                                        ptm.b,
                                        ptm.c
                                    )
                                )
                                .setRendererDisabled(rendererIndex, false)
                        } else {
                            parametersBuilder =
                                parametersBuilder.clearSelectionOverrides(rendererIndex)
                                    .setRendererDisabled(rendererIndex, true)
                        }
                    }
                    // The built parameters are applied once, after the loop, so all renderer
                    // changes take effect together.
                    Assertions.checkNotNull(dt.`this$0`.q0).setParameters(parametersBuilder)
                    // dt.e runs with ptm.d and n0 is dismissed only after the new parameters have
                    // been set.
                    dt.e(ptm.d)
                    dt.`this$0`.n0.dismiss()
                }
            }
        }
    }
}
