/*
 * Shows one forum post with its replies and a reply box that can carry picked photos. It also
 * offers likes, bookmarks, sharing and a role-based action sheet for delete, report, announcement
 * and edit. createIntent packs the post, community, style, ranking display and announcement flag
 * into extras, and onCreate reads them back before it first touches postDetailViewModel, which is
 * built from the post. User actions arrive through the IForumPostView, IReplyView and
 * ICancelUploadImage callbacks and are passed to the two ViewModels. Their LiveData results flow
 * back into the adapters, toasts, logged events and the result returned to the caller.
 */
package com.privovio.community.page.postdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coroutines.postdetail.PostDetailLayoutChangeListener
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.extension.toast
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityPostDetailBinding
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.di.COMMUNITY_POST_DETAIL_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment
import com.privovio.community.page.newpost.ImagesDividerItemDecoration
import com.privovio.community.page.newpost.NewPostImagesAdapter
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.source.CommunityError
import com.privovio.community.style.common.EditTextStyle
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.Community
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.Reply
import java.lang.ref.WeakReference
import kotlin.Result
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Both adapters get this activity as their callback target only through WeakReference, so the
 * adapters never keep it alive on their own.
 */
class PostDetailActivity : AppCompatActivity(), IForumPostView,
    IReplyView, ICancelUploadImage {

    companion object {
        /**
         * Checked against String.length in sendReply, which counts UTF-16 code units, so a
         * character outside the basic plane such as many emoji counts as two.
         */
        private const val MAX_REPLY_LENGTH = 600

        /**
         * Every extra set here is read back in onCreate under the same Key constant; community may
         * be null, and onCreate then skips the user-rank update.
         */
        fun createIntent(
            context: Context,
            post: ForumPost,
            community: Community?,
            detailStyle: ForumPostDetailStyle,
            showUserRanking: ShowUserRanking,
            isShowAnnouncement:Boolean
        ): Intent {
            return Intent(context, PostDetailActivity::class.java)
                .putExtra(Key.POST, post)
                .putExtra(Key.COMMUNITY, community)
                .putExtra(Key.FORUM_POST_DETAIL_STYLE, detailStyle)
                .putExtra(Key.FORUM_SHOW_USER_RANK, showUserRanking)
                .putExtra(Key.FORUM_SHOW_ANNOUNCEMENT, isShowAnnouncement)
        }
    }

    /**
     * Stays null if the POST extra is missing, in which case onCreate never builds the reply list
     * or its adapter.
     */
    internal var post: ForumPost? = null
    private var community:Community? = null
    /**
     * Only when true do Supervisor and Owner users get a set-announcement or cancel-announcement
     * button in the action sheet.
     */
    private var showAnnouncement = false
    /**
     * Assigned in onCreate from the extra, or a default ForumPostDetailStyle when the extra is
     * absent; every colour, icon and title on the page comes from it.
     */
    private lateinit var postDetailStyle: ForumPostDetailStyle
    /**
     * Set from findLastCompletelyVisibleItemPosition when scrolling settles or goes idle, which
     * yields RecyclerView.NO_POSITION (-1) when no item is fully visible.
     */
    private var lastVisiblePosition = 0
    /**
     * Holds the photos picked for the next reply; its currentList is what sendReply sends.
     */
    internal lateinit var imagesAdapter: NewPostImagesAdapter
    internal lateinit var binding: CommunityActivityPostDetailBinding
    private lateinit var detailLayoutManager: LinearLayoutManager
    /**
     * Built only when post is non-null; its headerData is the post that a reply is attached to.
     */
    internal lateinit var detailAdapter: PostDetailAdapter

    /**
     * The parameter block is evaluated at first access, so post must already be read from the
     * intent by then; in onCreate the first access comes after the extras are read.
     */
    val postDetailViewModel: PostDetailViewModel by viewModel(COMMUNITY_POST_DETAIL_VIEWMODEL) {
        parametersOf(post)
    }

    /**
     * Its delete, report and announcement LiveData are observed in onCreate and decide the result
     * handed back to the caller.
     */
    private val forumViewModel: ForumViewModel by viewModel(COMMUNITY_FORUM_VIEWMODEL)

    /**
     * This activity is passed to imagesAdapter as its ICancelUploadImage; the ViewModel's updated
     * images list then re-submits the grid.
     */
    override fun cancelUpload(image: Image) {
        postDetailViewModel.cancelUploadImage(image)
    }

    /**
     * The event is logged before the request, so it is recorded even if bookmarking fails;
     * failures only reach the log through bookmarkPostError.
     */
    override fun clickBookmark(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.BookmarkPost(
                AccessType.getType(sharedPreferences.isProUser),
                post.id,
                PageFrom.POST_DETAIL_PAGE
            )
        )
        postDetailViewModel.bookmarkPost(post = post)
    }

    /**
     * The post is already open on this page, so a tap on it only closes the keyboard.
     */
    override fun clickDetail(post: ForumPost, view: View?) {
        hideKeyBoard()
    }

    /**
     * The expanded post comes back through postDetail, and failures are only logged via
     * expandError.
     */
    override fun clickExpand(post: ForumPost) {
        postDetailViewModel.expandPost(post)
    }

    /**
     * The reply id is logged before the ViewModel handles the like.
     */
    override fun clickLikeReply(reply: Reply) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.Detail.LikeReply(
                AccessType.getType(sharedPreferences.isProUser),
                reply.id
            )
        )
        postDetailViewModel.likeReply(reply)
    }

    /**
     * The buttons depend on the signed-in user's ranking, not on the post author's. For example,
     * an Owner viewing a post that is not an announcement, with showAnnouncement true and sharing
     * allowed, gets delete, report, set announcement, edit and share, in that order.
     */
    override fun clickMoreAction(post: ForumPost, showShareOption: Boolean) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickMoreOption(
                AccessType.getType(sharedPreferences.isProUser),
                post.id,
                PageFrom.POST_DETAIL_PAGE
            )
        )
        // 建立 BottomSheetDialogFragment
        val builder = AddableBottomSheetDialogFragment.Builder()
        // Both colours come from the detail style, so the sheet matches the page theme.
        builder.setBackgroundColor(postDetailStyle.moreActionBackgroundColor)
        builder.setTextColor(postDetailStyle.moreActionTextColor)
        // The signed-in user as held by the ViewModel; its ranking picks the button set below.
        val author = postDetailViewModel.user.author
        when (author.ranking) {
            Author.UserRanking.Normal -> {
                //檢查是否是自己的文章
                val isMyPost = post.header.author.id == author.id
                // Ownership is decided by comparing author ids, so a Normal user sees delete only
                // on their own post and report on everyone else's.
                if (isMyPost) {
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getDeleteButton(
                            post,
                            true
                        )
                    )
                } else {
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getImpeachButton(
                            post,
                            true
                        )
                    )
                }
            }
            //檢查是否公告如果不是公告而且顯示公告則加入設為公告按鈕
            Author.UserRanking.Supervisor -> {
                builder.addButton(
                    AddableBottomSheetDialogFragment.getDeleteButton(
                        post,
                        true
                    )
                )
                builder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post,
                        true
                    )
                )
                // With showAnnouncement false neither announcement button appears; otherwise a
                // non-announcement gets the set button and an existing announcement gets the
                // cancel button.
                if (!post.isAnnouncement && showAnnouncement) {
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                            post,
                            true
                        )
                    )
                }else if (showAnnouncement){
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                            post,
                            true
                        )
                    )
                }
            }
            Author.UserRanking.Owner -> {
                builder.addButton(
                    AddableBottomSheetDialogFragment.getDeleteButton(
                        post,
                        true
                    )
                )
                builder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post,
                        true
                    )
                )
                //檢查是否公告
                if (!post.isAnnouncement && showAnnouncement) {
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                            post,
                            true
                        )
                    )
                }else if (showAnnouncement){
                    builder.addButton(
                        AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                            post,
                            true
                        )
                    )
                }
                // Only the Owner branch adds the edit button, and it comes after the announcement
                // button.
                builder.addButton(
                    AddableBottomSheetDialogFragment.getEditButton(
                        post,
                        true
                    )
                )
            }
            // A user with no ranking gets no role buttons, so the sheet holds at most the share
            // entry.
            null -> {
            }
        }

        // 檢查是否顯示分享
        if (showShareOption) {
            // This menu entry logs with PageFrom.POST_DETAIL_PAGE and takes the access type from
            // sharedPreferences.isProUser, like sharePost below.
            builder.addButton(
                AddableBottomSheetDialogFragment.ButtonSetting(
                    buttonText = "分享貼文",
                    clickAction = {
                        CommunityLogger.logEvent(
                            CommunityEvent.Forum.SharePost(
                                AccessType.getType(sharedPreferences.isProUser),
                                post.id,
                                PageFrom.POST_DETAIL_PAGE
                            )
                        )
                        val url = getString(R.string.community_share_url_template, post.id)
                        val sendIntent = Intent().apply {
                            // A plain-text ACTION_SEND carrying only the post URL, offered through
                            // a chooser just as in sharePost.
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, url)
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            getString(R.string.community_share_post_title)
                        )
                        startActivity(shareIntent)
                        it.commit()
                    }
                )
            )
        }

        // The sheet is shown with a fixed tag, and the button actions wired above run from there.
        builder.build().show(supportFragmentManager, "AddableBottomSheetDialogFragment")
    }

    /**
     * 預覽網路圖片
     *
     * @param imageUrl 圖片的網址
     * @param imageView 用來做動畫效果預覽的 view
     */
    override fun clickPhoto(imageUrl: String?, imageView: View?) {
        // With no URL nothing opens; with no source view, options stays null and the photo page
        // starts without the shared-element animation.
        imageUrl ?: return
        val options = imageView?.let { view ->
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                getString(R.string.community_photo_image_shared_element_transition_name)
            )
        }
        startActivity(
            PhotoDetailActivity.createIntent(this, imageUrl),
            options?.toBundle()
        )
    }

    /**
     * 預覽本地圖片
     *
     * @param filePath 圖片的本地路徑
     * @param imageView 用來做動畫效果預覽的 view
     */
    override fun clickPhoto(filePath: Uri?, imageView: View?) {
        // Same as the URL version above, for a local file picked for the reply.
        filePath ?: return
        val options = imageView?.let { view ->
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                getString(R.string.community_photo_image_shared_element_transition_name)
            )
        }
        startActivity(
            PhotoDetailActivity.createIntent(this, filePath),
            options?.toBundle()
        )
    }

    override fun clickToDiscuss(post: ForumPost, view: View?) {

    }

    /**
     * Logged before the ViewModel call, so a failed like is still counted; failures only reach the
     * log via likePostError.
     */
    override fun likePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.LikePost(
                AccessType.getType(sharedPreferences.isProUser),
                post.id,
                PageFrom.POST_DETAIL_PAGE
            )
        )
        postDetailViewModel.likePost(post)
    }

    /**
     * The photo picker started through StorageManager returns here, so forwarding lets the result
     * reach pickImageCallback, which was registered in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * hasDoSomethingWithPost is kept by the ViewModel; when true, the caller gets RESULT_OK with
     * this activity's post field, otherwise RESULT_CANCELED.
     */
    override fun onBackPressed() {
        //判斷是否有對這篇文章操作, 有的話就把文章回傳
        if (postDetailViewModel.hasDoSomethingWithPost)
            setResult(Activity.RESULT_OK, ForumFragment.createOtherActionIntent(post))
        else
            setResult(Activity.RESULT_CANCELED)

        super.onBackPressed()
    }
    /**
     * Its isProUser flag sets the AccessType of every event this page logs.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)
    /**
     * Read on first use, when the detail adapter is built; a missing extra falls back to a default
     * ShowUserRanking.
     */
    private val showUserRanking: ShowUserRanking by lazy {
        intent?.getParcelableExtra(Key.FORUM_SHOW_USER_RANK)?: ShowUserRanking()
    }

    /**
     * The order matters: the binding is set up before any view access, extras before the lazy
     * ViewModel is touched, and all observers before fetchDetail starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // In getParcelableExtra the extra types must match what createIntent stored under each
        // key.
        intent?.also {
            post = it.getParcelableExtra(Key.POST)
            community = it.getParcelableExtra(Key.COMMUNITY)
            postDetailStyle = it.getParcelableExtra(Key.FORUM_POST_DETAIL_STYLE)
                ?: ForumPostDetailStyle()
            showAnnouncement = it.getBooleanExtra(Key.FORUM_SHOW_ANNOUNCEMENT, false)
        }

        // The same transform is inflated for both the shared-element enter and exit.
        window.apply {
            val inflator = TransitionInflater.from(this@PostDetailActivity)
            sharedElementEnterTransition =
                inflator.inflateTransition(R.transition.community_post_detail_transform)
            sharedElementExitTransition =
                inflator.inflateTransition(R.transition.community_post_detail_transform)
        }

        // Tapping outside the reply box closes the keyboard.
        binding.postDetailContainerConstrainLayout.setOnClickListener {
            hideKeyBoard()
        }

        // The enter transition waits until the reply list is about to draw; preDrawObserver then
        // starts it.
        postponeEnterTransition()
        // The same lazy instance must be registered here so picker results reach this activity's
        // ViewModel.
        StorageManager.getInstance().registerCallback(pickImageCallback)

        // tool bar
        binding.apply {
            backImageView.setImageResource(postDetailStyle.backIcon)
            backImageView.setOnClickListener { onBackPressed() }
            replyPhotoImageButton.setOnClickListener {
                // The pick result comes back through onActivityResult and then PickImageCallback.
                StorageManager.getInstance().startGetStoragePhoto(this@PostDetailActivity)
            }
            replySendImageView.setOnClickListener { view -> sendReply(view) }
        }

        // Inside run, this is the ForumPost, so headerData = this puts the post itself in the list
        // header.
        post?.run {
            // Screen width minus the content start and end margins, with the margin sum truncated
            // before subtracting; for example 1080 px wide with 48.5 and 48.0 px margins gives
            // 1080 - 96 = 984.
            val adjustImageLength = run {
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                val start: Float =
                    resources.getDimension(R.dimen.community_forum_post_content_start_margin)
                val end: Float =
                    resources.getDimension(R.dimen.community_forum_post_content_end_margin)
                displayMetrics.widthPixels - start.plus(end).toInt()
            }
            // detail recycler view
            resources.run {
                // The reply divider is added only if the drawable resolves; passing a null theme
                // loads it without theme attributes.
                ResourcesCompat.getDrawable(
                    this,
                    R.drawable.community_shape_post_detail_reply_divider,
                    null
                )?.let {
                    val itemDecoration =
                        DividerItemDecoration(this@PostDetailActivity, DividerItemDecoration.VERTICAL)
                    itemDecoration.setDrawable(it)
                    binding.postDetailRecyclerView.addItemDecoration(
                        itemDecoration
                    )
                }
            }
            detailLayoutManager = LinearLayoutManager(this@PostDetailActivity)
            detailAdapter = PostDetailAdapter(
                headerData = this,
                postDetailStyle = postDetailStyle,
                userRanking = showUserRanking,
                requestManager = Glide.with(this@PostDetailActivity),
                forumPostView = WeakReference(this@PostDetailActivity),
                replyView = WeakReference(this@PostDetailActivity),
                contentWidth = adjustImageLength
            )
            binding.postDetailRecyclerView.layoutManager = detailLayoutManager
            // Added before the adapter is set so the first pre-draw after items appear starts the
            // postponed transition.
            binding.postDetailRecyclerView.viewTreeObserver.addOnPreDrawListener(preDrawObserver)
            binding.postDetailRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging is ignored; only settling and idle states record the last fully
                    // visible position.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            lastVisiblePosition = detailLayoutManager.findLastCompletelyVisibleItemPosition()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            lastVisiblePosition = detailLayoutManager.findLastCompletelyVisibleItemPosition()
                        }
                    }
                }
            })
            // The listener gets this activity, so it can reach the internal binding, adapter and
            // post fields.
            binding.postDetailRecyclerView.addOnLayoutChangeListener(
                PostDetailLayoutChangeListener(
                    this@PostDetailActivity
                )
            )
            // The adapter is attached last, after the layout manager, decoration and listeners are
            // in place.
            binding.postDetailRecyclerView.adapter = detailAdapter
        }

        // Photo
        binding.replyImagesRecyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Picked photos show in a two-column grid with over-scroll glow disabled.
            layoutManager = GridLayoutManager(this@PostDetailActivity, 2)
        }
        val imagesDividerItemDecoration =
            ImagesDividerItemDecoration(this@PostDetailActivity, 2)
        binding.replyImagesRecyclerView.addItemDecoration(imagesDividerItemDecoration)
        val sendPhotoCardStyle:SendPhotoCardStyle = (postDetailStyle.sendPhotoCardStyle)
        // The adapter gets this activity only weakly, for its cancel-upload callback.
        imagesAdapter = NewPostImagesAdapter(
            style = sendPhotoCardStyle,
            requestManager = Glide.with(this@PostDetailActivity),
            iCancelUploadImage = WeakReference(this)
        )
        binding.replyImagesRecyclerView.adapter = imagesAdapter

        binding.apply {
            // The style holds colour resource ids, which ContextCompat.getColor resolves against
            // this activity.
            postDetailContainerConstrainLayout.setBackgroundColor(ContextCompat.getColor(this@PostDetailActivity,postDetailStyle.backgroundColor))
            toolbarTitleTextView.setText(postDetailStyle.title)
            toolbarTitleTextView.setTextColor(ContextCompat.getColor(this@PostDetailActivity,postDetailStyle.titleTextColor))
            EditTextStyle.applyStyleToView(replyEditText,postDetailStyle.editTextStyle)
            replyContainerConstrainLayout.setBackgroundColor(ContextCompat.getColor(this@PostDetailActivity,postDetailStyle.editSpaceBackgroundColor))
            replyImagesRecyclerView.setBackgroundColor(ContextCompat.getColor(this@PostDetailActivity,postDetailStyle.editSpaceBackgroundColor))
            replyPhotoImageButton.setImageResource(postDetailStyle.photoIcon)
            replySendImageView.setImageResource(postDetailStyle.sendIcon)
            // The send icon tint is one colour for every view state.
            replySendImageView.imageTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(this@PostDetailActivity,postDetailStyle.sendIconTintColor))

        }

        // ViewModel
        forumViewModel.deletePostError.observe(this) {
            // The value is ignored: any change shows the delete-error toast.
            toast(R.string.community_delete_post_error)
        }
        // A non-null value logs the delete and returns RESULT_OK with a delete intent carrying the
        // post id, or -1 when post is null, then finishes with the exit transition.
        forumViewModel.deletePostSuccess.observe(this) { value ->
            value?.apply {
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.DeletePost(
                        AccessType.getType(sharedPreferences.isProUser),
                        PageFrom.POST_DETAIL_PAGE
                    )
                )
                setResult(Activity.RESULT_OK, ForumFragment.createDeleteIntent(post?.id ?: -1L))
                finishAfterTransition()
            }
        }
        // Reporting keeps the user on the page; only a log event and toast follow.
        forumViewModel.impeachSuccess.observe(this) { value ->
            // Any non-null emission counts as a successful report.
            if (value != null) {
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.ImpeachPost(
                        accessType = AccessType.getType(sharedPreferences.isProUser),
                        from = PageFrom.POST_DETAIL_PAGE
                    )
                )
                toast(R.string.community_impeach_post_success)
            }
        }
        // Setting an announcement hands the post back to the caller and closes the page.
        forumViewModel.createOrUpdateAnnouncementSuccess.observe(this) { value ->
            value?.run {
                setResult(Activity.RESULT_OK, ForumFragment.createCreateAnnouncementIntent(post))
                finishAfterTransition()
                toast(R.string.community_announcement_post_success)
            }
        }
        // Removing an announcement returns the post id, or -1 when post is null, then closes the
        // page.
        forumViewModel.removeAnnouncementSuccess.observe(this) { value ->
            value?.run {
                setResult(
                    Activity.RESULT_OK,
                    ForumFragment.createRemoveAnnouncementIntent(post?.id ?: -1L)
                )
                finishAfterTransition()
                toast(R.string.community_announcement_remove_success)
            }
        }
        // False or null leaves the typed text in place, but the progress dialog is still
        // dismissed.
        postDetailViewModel.replyResult.observe(this) { success ->
            // True clears the reply box and logs a reply success.
            if (success == true) {
                binding.replyEditText.text.clear()
                CommunityLogger.logEvent(
                    event = CommunityEvent.Forum.Detail.ReplySuccess(
                        AccessType.getType(sharedPreferences.isProUser)
                    )
                )
            }
            // Runs whether or not the reply succeeded.
            dismissProgressing()
        }
        // The header post and the reply list are replaced together from one PostDetail value; null
        // is ignored.
        postDetailViewModel.postDetail.observe(this) { detail: PostDetail? ->
            if (detail != null) {
                detailAdapter.updateHeader(detail.post)
                detailAdapter.submitList(detail.replies)
            }
        }
        // An empty list brings the photo button back, so after cancelling the only image another
        // can be picked.
        postDetailViewModel.images.observe(this) { images ->
            // The photo button hides as soon as one image is picked.
            binding.replyPhotoImageButton.visibility =
                if (images.isNotEmpty()) View.GONE else View.VISIBLE
            imagesAdapter.submitList(images)
        }
        // A load failure is logged and also shown to the user; the other errors below are only
        // logged.
        postDetailViewModel.fetchDetailError.observe(this) { error ->
            error?.let {
                Logger.e("$it")
                toast(R.string.community_fetch_post_detail_error)
            }
        }
        postDetailViewModel.expandError.observe(this) { error -> error?.let { Logger.e("$it") } }
        postDetailViewModel.likeReplyError.observe(this) { error -> error?.let { Logger.e("$it") } }
        // A ServerException supplies its code, any other error reports -1, and a null message is
        // logged as empty; the progress dialog is closed here too.
        postDetailViewModel.replyPostError.observe(this) { error ->
            error?.run {
                val code = (this as? ServerException)?.code ?: -1
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.Detail.ReplyFail(
                        AccessType.getType(sharedPreferences.isProUser),
                        code,
                        message ?: ""
                    )
                )
                dismissProgressing()
                toast(R.string.community_reply_post_error)
            }
        }
        postDetailViewModel.likePostError.observe(this) { error -> error?.let { Logger.e("$it") } }
        postDetailViewModel.updateUserRankError.observe(this) { error -> error?.let { Logger.e("$it") } }
        // Cancelling the picker yields a CANCEL CommunityError, which is left out of the log; any
        // other failure is logged.
        postDetailViewModel.uploadImageError.observe(this) { error ->
            // A cancelled pick is not an error worth showing.
            if (error != null && (error as? CommunityError)?.error != CommunityError.Code.CANCEL) {
                Logger.e("$error")
            }
        }
        postDetailViewModel.bookmarkPostError.observe(this) { error -> error?.let { Logger.e("$it") } }
        // update user ranking
        community?.run {
            // The rank refresh runs only with a community; right after this the detail fetch
            // starts, once every observer is in place.
            postDetailViewModel.updateUserRank(this)
        }
        // start
        postDetailViewModel.fetchDetail()
    }

    /**
     * Sends the reply typed in the edit box with the picked images. A blank reply does nothing;
     * more than 600 characters (String.length) shows a dialog and sends nothing.
     */
    private fun sendReply(view: View) {
        // A blank reply returns silently, so a reply with photos but no text is never sent. For
        // example, 601 characters shows the limit dialog while 600 is sent.
        val replyContent = binding.replyEditText.text.toString()
        if (replyContent.isBlank()) return
        if (replyContent.length > MAX_REPLY_LENGTH) {
            // A null button listener lets the dialog just close, leaving the text for editing.
            AlertDialog.Builder(view.context)
                .setPositiveButton(R.string.community_confirm_text, null)
                .setTitle(getString(R.string.community_content_reach_maximum_number, MAX_REPLY_LENGTH))
                .show()
            return
        }
        // Snapshot of the picked photos at send time.
        val imageList = imagesAdapter.currentList
        // The header is the post from the latest postDetail update, or the original post if none
        // has arrived yet.
        val header = detailAdapter.headerData
        // The event is logged before the reply request starts, whatever its outcome.
        CommunityLogger.logEvent(
            CommunityEvent.Forum.Detail.ReplyArticle(
                AccessType.getType(sharedPreferences.isProUser),
                header.id
            )
        )
        // The progress dialog is shown after the request starts and is closed by either the
        // replyResult or the replyPostError observer.
        postDetailViewModel.replyPost(replyContent, imageList, header)
        // Shown under ProgressingDialogFragment.TAG so dismissProgressing can look it up.
        ProgressingDialogFragment.newInstance()
            .show(supportFragmentManager, ProgressingDialogFragment.TAG)
    }

    /**
     * Finds the progress dialog by its tag and does nothing when no such dialog is showing.
     */
    private fun dismissProgressing() {
        (supportFragmentManager.findFragmentByTag(ProgressingDialogFragment.TAG) as? DialogFragment)
            ?.dismiss()
    }

    /**
     * The share text is only the URL built from the template and the post id, offered through a
     * system chooser.
     */
    override fun sharePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.SharePost(
                AccessType.getType(sharedPreferences.isProUser),
                post.id,
                PageFrom.POST_DETAIL_PAGE
            )
        )
        val url = getString(R.string.community_share_url_template, post.id)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(
            sendIntent,
            getString(R.string.community_share_post_title)
        )
        startActivity(shareIntent)
    }

    /**
     * Created lazily and added to the reply list; the flag makes startPostponedEnterTransition run
     * once, and returning true lets every frame draw.
     */
    private val preDrawObserver by lazy {
        object : ViewTreeObserver.OnPreDrawListener {
            private var transitionStarted = false
            override fun onPreDraw(): Boolean {
                if (!transitionStarted) {
                    transitionStarted = true
                    startPostponedEnterTransition()
                }
                return true
            }
        }
    }

    /**
     * Lazy so the same instance is passed to StorageManager each time.
     */
    private val pickImageCallback by lazy { PickImageCallback() }

    /**
     * Turns picker outcomes into Result values for uploadImage: success carries the Uri, cancel
     * becomes a CANCEL error, and any other failure becomes an ILLEGAL error that keeps the
     * throwable as origin while dropping errorCode.
     */
    private inner class PickImageCallback : IStorageOnResult {
        override fun onSuccess(uri: Uri) {
            postDetailViewModel.uploadImage(Result.success(uri))
        }

        override fun onCancel() {
            postDetailViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        error = CommunityError.Code.CANCEL,
                        api = CommunityError.API.PICK_IMAGE,
                        origin = null
                    )
                )
            )
        }

        override fun onError(errorCode: Int, throwable: Throwable?) {
            val error = CommunityError(
                error = CommunityError.Code.ILLEGAL,
                api = CommunityError.API.PICK_IMAGE,
                origin = throwable
            )
            postDetailViewModel.uploadImage(Result.failure(error))
        }
    }

    /**
     * Extra names shared by createIntent and onCreate; renaming one side alone makes onCreate read
     * null or default values.
     */
    private object Key {
        const val POST = "community_post_key"
        const val COMMUNITY = "community_community_key"
        const val FORUM_POST_DETAIL_STYLE = "community_forum_post_detail_style"
        const val FORUM_SHOW_USER_RANK = "community_forum_show_user_ranking"
        const val FORUM_SHOW_ANNOUNCEMENT = "community_show_announcement"
    }
}
