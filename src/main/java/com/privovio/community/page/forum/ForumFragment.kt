/*
 * Shows the community forum's post list and handles what the user does with it. It reads a
 * ForumPageSelect and two style objects from its arguments. It then builds a RecyclerView with a
 * ForumPostListAdapter behind a shimmer skeleton and renders whatever ForumViewModel's page
 * LiveData emits. Taps on posts, photos and announcements reach it as adapter callbacks, which log
 * an analytics event and then either call ForumViewModel or open another activity for a result.
 * Those results return through onActivityResult, keyed by the companion's request codes and read
 * from intents built by the companion's factories. It also implements IVideoPlayTargetDetector for
 * a ForumPlayVideo, answering from the layout manager and the screen height measured in
 * onViewCreated.
 */
package com.privovio.community.page.forum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentForumBinding
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.di.COMMUNITY_MAIN_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.toast
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.page.main.CommunityMainViewModel
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.forum.promotion.ForumPromotion
import com.ethanhua.skeleton.Skeleton
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@ExperimentalCoroutinesApi
@FlowPreview
class ForumFragment : LoggerFragment(),
    IForumPostView,
    IForumPromotionView,
    IVideoPlayTargetDetector<ForumPost>,
    IForumAnnouncementView {

    /**
     * The argument and extra keys are private, so callers can build bundles and result intents
     * only through the factories below. The request codes 2001 to 2004 are distinct, which lets
     * onActivityResult tell which launch a result answers.
     */
    companion object {
        private const val ARG_PAGE_SELECT_KEY = "arg_page_select_key"
        private const val ARG_FORUM_STYLE_KEY = "arg_forum_style_key"
        private const val ARG_NEW_POST_STYLE_KEY = "arg_new_post_style_key"
        private const val ARG_CREATE_NEW_POST_KEY = "arg_create_new_post_key"
        private const val ARG_DETAIL_REPLY_POST_KEY = "arg_detail_reply_post_key"
        private const val ARG_CREATE_ANNOUNCEMENT_KEY = "arg_create_announcement_key"
        private const val ARG_REMOVE_ANNOUNCEMENT_KEY = "arg_remove_announcement_key"
        private const val INTENT_EXTRA_HAS_DELETE = "intent_extra_has_delete"
        private const val INTENT_EXTRA_DELETE_POST_ID = "intent_extra_delete_post_id"

        private const val POST_DETAIL_RESULT_CODE = 2001
        private const val CREATE_NEW_POST = 2002
        private const val CREATE_OR_UPDATE_POST = 2003
        private const val POST_DETAIL_RESULT_CODE_ANNOUNCEMENT = 2004

        /**
         * dismissProgressDialog looks up this tag in childFragmentManager, so a dialog shown under
         * any other tag is never closed by it.
         */
        private const val PROGRESS_DIALOG_TAG = "Progressing"

        /**
         * Builds arguments that hold only the page selection. Because the style keys are absent,
         * onCreate falls back to a default CommunityForumStyle and CommunityNewPostStyle.
         */
        fun getArguments(
            isShowAnnouncement: Boolean,
            isShowPromotions: Boolean,
            isShowPostAnnouncement: Boolean,
        ): Bundle {
            return bundleOf(
                ARG_PAGE_SELECT_KEY to ForumPageSelect(
                    isShowAnnouncement = isShowAnnouncement,
                    isShowPromotions = isShowPromotions,
                    isShowPostAnnouncement = isShowPostAnnouncement
                )
            )
        }

        /**
         * Creates the fragment with all three arguments that onCreate reads.
         */
        fun newInstance(
            pageSelect: ForumPageSelect,
            style: CommunityForumStyle,
            newPostStyle: CommunityNewPostStyle
        ) = ForumFragment().apply {
            arguments = bundleOf(
                ARG_PAGE_SELECT_KEY to pageSelect,
                ARG_FORUM_STYLE_KEY to style,
                ARG_NEW_POST_STYLE_KEY to newPostStyle
            )
        }

        /**
         * Result intent for CREATE_NEW_POST. onActivityResult reads the post back under the same
         * key and passes it to forumViewModel.createPost.
         */
        fun createNewPostIntent(post: ForumPost?): Intent {
            return Intent().putExtra(ARG_CREATE_NEW_POST_KEY, post)
        }

        /**
         * Result intent for a detail screen that returns without deleting. onActivityResult merges
         * the post through refreshDataFromDetail and then fetches it again by id.
         */
        fun createOtherActionIntent(post: ForumPost?): Intent {
            return Intent().putExtra(ARG_DETAIL_REPLY_POST_KEY, post)
        }

        /**
         * Result intent for a deletion. A missing id is read back as -1, and then the refresh and
         * the toast are skipped.
         */
        fun createDeleteIntent(postId: Long): Intent {
            return Intent().putExtra(INTENT_EXTRA_HAS_DELETE, true)
                .putExtra(INTENT_EXTRA_DELETE_POST_ID, postId)
        }

        fun createCreateAnnouncementIntent(post: ForumPost?): Intent {
            return Intent().putExtra(ARG_CREATE_ANNOUNCEMENT_KEY, post)
        }

        fun createRemoveAnnouncementIntent(postId: Long): Intent {
            return Intent().putExtra(ARG_REMOVE_ANNOUNCEMENT_KEY, postId)
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView. Every binding!! below therefore needs a
     * live view; a call after onDestroyView throws.
     */
    private var binding: CommunityFragmentForumBinding? = null

    /**
     * Resolved lazily in the parent fragment's scope. The first access throws unless this fragment
     * is nested in a parent fragment, and it then sees the same community as the parent.
     */
    private val mainViewModel: CommunityMainViewModel by lazy {
        requireParentFragment().getViewModel<CommunityMainViewModel>(
            qualifier = COMMUNITY_MAIN_VIEWMODEL
        )
    }

    private val progressDialog: DialogFragment? by lazy {
        childFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment
    }

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so all fragments of that
     * activity share one forum state.
     */
    private val forumViewModel: ForumViewModel by sharedViewModel(
        qualifier = COMMUNITY_FORUM_VIEWMODEL
    )

    private val sharedPreferences: CommunitySharedPreferences by inject(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)

    private lateinit var forumPostListAdapter: ForumPostListAdapter

    private lateinit var forumPostLinearLayoutManager: LinearLayoutManager

    /**
     * Display height in pixels, set in onViewCreated. It stays 0 until then, and all video
     * position math depends on it.
     */
    private var screenHeight: Int = 0

    private lateinit var skeletonHandler: SkeletonHandler

    /**
     * Created on first use. onViewCreated attaches it to this fragment and to the RecyclerView;
     * onResume, onPause and onDestroyView then resume, release and destroy it.
     */
    private val forumPlayVideo: ForumPlayVideo by lazy {
        ForumPlayVideo()
    }

    /**
     * Stays null when no arguments were given; the adapter then gets a default ForumPageSelect.
     */
    private var pageSelect: ForumPageSelect? = null

    /**
     * The styles are set in onCreate, and the layout manager and adapter in onViewCreated. Reading
     * any of these lateinit properties earlier throws.
     */
    private lateinit var forumStyle: CommunityForumStyle

    private lateinit var newPostStyle: CommunityNewPostStyle

    /**
     * Returns true only when the list is empty (-1) or row 0 is already fully visible. Otherwise
     * it scrolls to the top and returns false. For example, a first fully visible row of 10
     * smooth-scrolls, while row 40 jumps straight to the top instead of animating through every
     * row.
     */
    override fun onBackPressed(): Boolean {
        val firstCompletelyVisibleItemPosition =
            forumPostLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition == -1 || firstCompletelyVisibleItemPosition == 0) {
            return true
        } else {
            if (firstCompletelyVisibleItemPosition <= 15) {
                binding!!.forumPostRecyclerView.smoothScrollToPosition(0)
            } else {
                binding!!.forumPostRecyclerView.scrollToPosition(0)
            }
        }
        return false
    }

    /**
     * 關閉 progressing dialog
     */
    private fun dismissProgressDialog() {
        // Looks the dialog up on each call rather than using the lazy progressDialog, which caches
        // its first result. A dialog added later is still found, and nothing happens when none is
        // showing.
        val dialog = childFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)
        (dialog as? DialogFragment)?.dismiss()
    }

    /**
     * Opens the post detail for a result. The request code follows isAnnouncement: announcements
     * come back to the branch that reloads announcements and the first page, while ordinary posts
     * come back to the branch that patches a single post.
     */
    private fun startPostDetail(post: ForumPost, view: View?) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickToPostDetail(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                articleId = post.id
            )
        )
        // With no source view there are no options, and the detail opens without a shared-element
        // transition. The name chosen by message type must match the transition name of the
        // matching view in the detail screen.
        val options = view?.let {
            val transitionName = when (post.message.type) {
                PostMessage.Type.Images -> getString(R.string.community_forum_post_transition_image_name)
                PostMessage.Type.Video -> getString(R.string.community_forum_post_transition_video_name)
                PostMessage.Type.Text -> getString(R.string.community_forum_post_transition_text_name)
            }
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                it,
                transitionName
            )
        }
        startActivityForResult(
            PostDetailActivity.createIntent(
                context = requireContext(),
                post = post,
                community = mainViewModel.community.value,
                detailStyle = forumStyle.postDetailStyle,
                showUserRanking = forumStyle.showUserRanking,
                isShowAnnouncement = forumStyle.isShowAnnounce
            ),
            if (post.isAnnouncement) {
                POST_DETAIL_RESULT_CODE_ANNOUNCEMENT
            } else {
                POST_DETAIL_RESULT_CODE
            },
            options?.toBundle()
        )
    }

    /**
     * 點選文章
     */
    override fun clickDetail(post: ForumPost, view: View?) {
        Logger.d("post: $post")
        startPostDetail(post, view)
    }

    /**
     * 點選展開
     */
    override fun clickExpand(post: ForumPost) {
        forumViewModel.expandPost(post)
    }

    /**
     * 切換公告顯示
     */
    override fun clickFoldButton(view: View?, showAnnounce: Boolean) {
        forumViewModel.updateIsShowAnnouncement(isShow = showAnnounce)
    }

    /**
     * Builds the menu for announcement posts. It differs from clickMoreAction: supervisors get no
     * delete button, and supervisors and owners get cancel-announcement instead of
     * update-announcement when announcements are shown. Owners also get edit. Rankings outside the
     * three cases get only the optional share button.
     */
    override fun clickAnnouncementMoreAction(postView: ForumPost, showShareOption: Boolean) {
        val bottomSheetBuilder = AddableBottomSheetDialogFragment.Builder()
        bottomSheetBuilder.setBackgroundColor(forumStyle.postDetailStyle.moreActionBackgroundColor)
        bottomSheetBuilder.setTextColor(forumStyle.postDetailStyle.moreActionTextColor)
        // The current user's author record decides which buttons appear. A Normal user can delete
        // only their own posts and can report anyone else's.
        val author = forumViewModel.user.author
        when (author.ranking) {
            Author.UserRanking.Normal -> {
                if (postView.header.author.id == author.id) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getDeleteButton(
                            post = postView,
                            isFromActivity = false
                        )
                    )
                } else {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getImpeachButton(
                            post = postView,
                            isFromActivity = false
                        )
                    )
                }
            }
            Author.UserRanking.Supervisor -> {
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post = postView,
                        isFromActivity = false
                    )
                )
                if (forumStyle.isShowAnnounce) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                            post = postView,
                            isFromActivity = false
                        )
                    )
                }
            }
            Author.UserRanking.Owner -> {
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post = postView,
                        isFromActivity = false
                    )
                )
                if (forumStyle.isShowAnnounce) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                            post = postView,
                            isFromActivity = false
                        )
                    )
                }
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getEditButton(
                        post = postView,
                        isFromActivity = false
                    )
                )
            }
            else -> Unit
        }

        // After starting the share chooser, the share action commits the transaction handed to its
        // click action.
        if (showShareOption) {
            bottomSheetBuilder.addButton(
                AddableBottomSheetDialogFragment.ButtonSetting(
                    buttonText = "分享貼文",
                    clickAction = { transaction ->
                        sharePost(post = postView)
                        transaction.commit()
                    }
                )
            )
        }

        bottomSheetBuilder
            .build()
            .show(childFragmentManager, "AddableBottomSheetDialogFragment")
    }

    /**
     * 點選更多顯示
     */
    override fun clickMoreAction(post: ForumPost, showShareOption: Boolean) {
        // The click is logged before the announcement check, so opening an announcement's menu is
        // counted too.
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickMoreOption(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                articleId = post.id,
                from = PageFrom.FORUM
            )
        )
        // Announcements get their own menu and return early.
        if (post.isAnnouncement) {
            clickAnnouncementMoreAction(postView = post, showShareOption = showShareOption)
            return
        }

        val bottomSheetBuilder = AddableBottomSheetDialogFragment.Builder()
        bottomSheetBuilder.setBackgroundColor(forumStyle.postDetailStyle.moreActionBackgroundColor)
        bottomSheetBuilder.setTextColor(forumStyle.postDetailStyle.moreActionTextColor)
        val author = forumViewModel.user.author
        when (author.ranking) {
            Author.UserRanking.Normal -> {
                if (post.header.author.id == author.id) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getDeleteButton(
                            post = post,
                            isFromActivity = false
                        )
                    )
                } else {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getImpeachButton(
                            post = post,
                            isFromActivity = false
                        )
                    )
                }
            }
            // Supervisors and owners can delete any post, and can promote it to an announcement
            // when the style shows announcements. Only owners get the edit button.
            Author.UserRanking.Supervisor -> {
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getDeleteButton(
                        post = post,
                        isFromActivity = false
                    )
                )
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post = post,
                        isFromActivity = false
                    )
                )
                if (forumStyle.isShowAnnounce) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                            post = post,
                            isFromActivity = false
                        )
                    )
                }
            }
            Author.UserRanking.Owner -> {
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getDeleteButton(
                        post = post,
                        isFromActivity = false
                    )
                )
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getImpeachButton(
                        post = post,
                        isFromActivity = false
                    )
                )
                if (forumStyle.isShowAnnounce) {
                    bottomSheetBuilder.addButton(
                        AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                            post = post,
                            isFromActivity = false
                        )
                    )
                }
                bottomSheetBuilder.addButton(
                    AddableBottomSheetDialogFragment.getEditButton(
                        post = post,
                        isFromActivity = false
                    )
                )
            }
            else -> Unit
        }

        if (showShareOption) {
            bottomSheetBuilder.addButton(
                AddableBottomSheetDialogFragment.ButtonSetting(
                    buttonText = "分享貼文",
                    clickAction = { transaction ->
                        sharePost(post = post)
                        transaction.commit()
                    }
                )
            )
        }

        bottomSheetBuilder
            .build()
            .show(childFragmentManager, "AddableBottomSheetDialogFragment")
    }

    /**
     * 新增收藏
     */
    override fun clickBookmark(post: ForumPost) {
        // Logs the bookmark click, then lets the view model toggle the post's bookmark.
        CommunityLogger.logEvent(
            CommunityEvent.Forum.BookmarkPost(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                articleId = post.id,
                from = PageFrom.FORUM
            )
        )
        forumViewModel.changePostBookmark(post)
    }

    /**
     * Reads the pro flag at call time, so the timed page event reflects the current pro state.
     */
    override fun getCommunityTimeEvent(): CommunityTimeEvent {
        return CommunityTimeEvent.Page.Forum(
            isPro = sharedPreferences.isProUser
        )
    }

    /**
     * Dispatches on the request code chosen at launch. Every branch ignores results other than
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            POST_DETAIL_RESULT_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("Post status has change.")
                    data?.also {
                        val hasDelete =
                            it.getBooleanExtra(INTENT_EXTRA_HAS_DELETE, false)
                        if (hasDelete) {
                            val deletePostId =
                                data.getLongExtra(
                                    INTENT_EXTRA_DELETE_POST_ID,
                                    -1
                                )
                            // -1 is the default when the extra is missing. A delete result without
                            // an id therefore leaves both the list and the toast untouched.
                            if (deletePostId != -1L) {
                                forumViewModel.refreshDataFromCache()
                                toast(R.string.community_delete_post_success)
                            }
                        } else {
                            // Without a deletion, the returned post is written into the list at
                            // once from the detail copy and then fetched again by its id.
                            it.getParcelableExtra<ForumPost>(ARG_DETAIL_REPLY_POST_KEY)
                                ?.also { post ->
                                    forumViewModel.refreshDataFromDetail(post = post)
                                    forumViewModel.fetchSingleArticle(postId = post.id)
                                }
                        }
                    }
                }
            }
            // When announcements are shown, the announcement block is reloaded, and the first page
            // is always reloaded, instead of patching a single post.
            POST_DETAIL_RESULT_CODE_ANNOUNCEMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (forumStyle.isShowAnnounce) {
                        forumViewModel.fetchAnnouncement()
                    }
                    forumViewModel.fetchLatestForumPage()
                }
            }
            CREATE_NEW_POST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without a post ends the method here.
                    val createNewPost = data?.getParcelableExtra<ForumPost>(ARG_CREATE_NEW_POST_KEY) ?: return
                    forumViewModel.createPost(data = createNewPost)
                }
            }
            CREATE_OR_UPDATE_POST -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (forumStyle.isShowAnnounce) {
                        forumViewModel.fetchAnnouncement()
                    }
                    forumViewModel.fetchLatestForumPage()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 點選新貼文
     */
    override fun clickNewPost() {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickToNewPost(
                accessType = AccessType.getType(sharedPreferences.isProUser)
            )
        )
        // Users who are not pro are refused only after the click has already been logged.
        if (sharedPreferences.isProUser.not()) {
            toast("您尚未取得發文權限")
            return
        }
        startActivityForResult(
            NewPostActivity.createIntent(
                requireContext(),
                newPostStyle
            ),
            CREATE_NEW_POST
        )
    }

    /**
     * 點選發言的文章分享
     */
    override fun sharePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.SharePost(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                articleId = post.id,
                from = PageFrom.FORUM
            )
        )
        // The shared text is the URL template resource formatted with the post id. ACTION_SEND
        // with type text/plain lets the chooser list apps that accept plain text.
        val urlTemplate = getString(
            R.string.community_share_url_template, post.id
        )
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, urlTemplate)
            type = "text/plain"
        }
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.community_share_post_title)
            )
        )
    }

    /**
     * 點選讚
     */
    override fun likePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.LikePost(
                accessType = AccessType.getType(sharedPreferences.isProUser),
                articleId = post.id,
                from = PageFrom.FORUM
            )
        )
        // Logs the like, then delegates the like to the view model.
        forumViewModel.likePost(post)
    }

    /**
     * A null path does nothing. Without a source view, the photo opens without the shared-element
     * animation.
     */
    override fun clickPhoto(filePath: Uri?, imageView: View?) {
        if (filePath == null) return
        val options = imageView?.let {
            val transitionName =
                getString(R.string.community_photo_image_shared_element_transition_name)
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                it,
                transitionName
            )
        }
        startActivity(
            PhotoDetailActivity.createIntent(
                requireContext(),
                filePath = filePath
            ),
            options?.toBundle()
        )
    }

    /**
     * Same flow as the Uri overload, but the photo screen receives an image URL instead of a file
     * path.
     */
    override fun clickPhoto(imageUrl: String?, imageView: View?) {
        if (imageUrl == null) {
            return
        }
        val options = imageView?.let {
            val transitionName =
                getString(R.string.community_photo_image_shared_element_transition_name)
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                it,
                transitionName
            )
        }
        startActivity(
            PhotoDetailActivity.createIntent(
                requireContext(),
                imageUrl = imageUrl
            ),
            options?.toBundle()
        )
    }

    /**
     * Tapping "discuss" and tapping the post both open the same detail screen for a result.
     */
    override fun clickToDiscuss(post: ForumPost, view: View?) {
        Logger.d("post: $post")
        startPostDetail(post, view)
    }

    override fun clickAnnouncement(announcement: String) {
    }

    override fun clickPromotion(promotion: ForumPromotion) {
    }

    /**
     * Returns a layout position, header rows included, or -1 when nothing is laid out.
     */
    override fun getFirstVisiblePosition(): Int {
        return forumPostLinearLayoutManager.findFirstVisibleItemPosition()
    }

    override fun getLastVisiblePosition(): Int {
        return forumPostLinearLayoutManager.findLastVisibleItemPosition()
    }

    override fun isIndexAvailable(index: Int) = forumPostListAdapter.isIndexAvailable(index)

    /**
     * The index counts the RecyclerView's attached children, not adapter positions; out-of-range
     * indexes give null.
     */
    override fun getViewChildAt(index: Int): View? {
        return binding!!.forumPostRecyclerView.getChildAt(index)
    }

    /**
     * 取得 visible 影片會被播放的 item 在螢幕上的高度
     */
    override fun getVisibleVideoPlayViewYPosition(playPosition: Int): Int {
        // Turns the adapter position into a child index by subtracting the first visible position,
        // then reads the video container's Y in the window. A missing or unmeasured container, or
        // one whose bottom reaches screenHeight, returns -screenHeight to mark it off-screen.
        // Example: with screenHeight 2000, y 500 and height 600, 1100 < 2000 gives 500; with y
        // 1600, 2200 >= 2000 gives -2000.
        val targetViewPosition = playPosition - getFirstVisiblePosition()
        val target = getViewChildAt(targetViewPosition)
            ?.findViewById<View>(R.id.video_play_container_frameLayout)
        return if (target != null && target.height > 0) {
            val local = IntArray(2)
            target.getLocationInWindow(local)
            val y = local[1]
            if (y + target.height >= screenHeight) {
                -screenHeight
            } else {
                y
            }
        } else {
            -screenHeight
        }
    }

    /**
     * At the end of the list, the last adapter row is the target. Otherwise the visible row whose
     * video container top lies nearest the screen's middle wins, and lastIndexOf gives ties to the
     * lower row. Example: screenHeight 2000 and rows 3 to 5 with Y values -2000, 900 and 1500 give
     * distances 3000, 100 and 500 from 1000, so index 1 wins and the result is 4.
     */
    override fun getTargetPosition(isEndOfList: Boolean): Int {
        return if (isEndOfList) {
            forumPostListAdapter.itemCount - 1
        } else {
            val firstVisibleItem = getFirstVisiblePosition()
            val lastVisibleItem = getLastVisiblePosition()
            if (firstVisibleItem < 0 || lastVisibleItem < 0) {
                -1
            } else if (firstVisibleItem == lastVisibleItem) {
                // A single visible row is returned without checking whether it holds a video.
                firstVisibleItem
            } else {
                val itemList = (firstVisibleItem..lastVisibleItem).map {
                    getVisibleVideoPlayViewYPosition(playPosition = it)
                }
                val visibleCenterY = screenHeight / 2
                val diffList = itemList.map {
                    abs(it - visibleCenterY)
                }
                val diff = diffList.minOrNull() ?: return -1
                // An off-screen marker is at least 1.5 times screenHeight from the middle. So when
                // every visible row is a marker, -1 is returned.
                if (diff >= screenHeight) {
                    return -1
                }
                val position = diffList.lastIndexOf(diff).takeIf {
                    it != -1
                } ?: return -1
                position + firstVisibleItem
            }
        }
    }

    /**
     * Rows that are not a ForumPost give null.
     */
    override fun getData(index: Int): ForumPost? {
        return forumPostListAdapter.getItem(index) as? ForumPost
    }

    /**
     * Null data or a message that is not a video returns false.
     */
    override fun isDataNeedToPlay(data: ForumPost?): Boolean {
        val type = data?.message?.type
        return type == PostMessage.Type.Video
    }

    /**
     * The styles must be set here because onViewCreated reads them. Missing arguments or keys fall
     * back to default styles, while pageSelect may stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            pageSelect = it.getParcelable<ForumPageSelect>(ARG_PAGE_SELECT_KEY)
            forumStyle = it.getParcelable<CommunityForumStyle>(ARG_FORUM_STYLE_KEY)
                ?: CommunityForumStyle()
            newPostStyle = it.getParcelable<CommunityNewPostStyle>(ARG_NEW_POST_STYLE_KEY)
                ?: CommunityNewPostStyle()
        } ?: kotlin.run {
            forumStyle = CommunityForumStyle()
            newPostStyle = CommunityNewPostStyle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; the binding lives until onDestroyView.
        binding = CommunityFragmentForumBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view lifecycle scope, so the resume work is cancelled if the view is
        // destroyed first. Each resume pairs with the release in onPause.
        viewLifecycleOwner.lifecycleScope.launch {
            forumPlayVideo.resumePlayer(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        forumPlayVideo.releasePlayer()
    }

    override fun onDestroyView() {
        // Clears the detector and destroys the player before super and before the binding is
        // dropped, while the list view still exists.
        forumPlayVideo.setDetect(null)
        forumPlayVideo.onDestroy()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // backgroundColor is a color resource id, resolved against the current context.
        binding!!.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                forumStyle.backgroundColor
            )
        )
        // The full display height is read on each view creation. It is set before the player is
        // attached, because the position math depends on it.
        val wm = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val display = wm.defaultDisplay
        val displayPoint = Point()
        display.getSize(displayPoint)
        screenHeight = displayPoint.y
        forumPlayVideo.setDetect(this)
        forumPlayVideo.addViewEventListener(binding!!.forumPostRecyclerView)

        binding!!.also { forum ->
            // SwipeRefreshLayout
            forum.forumPostSwipeRefreshLayout.setOnRefreshListener {
                forumViewModel.fetchLatestForumPage()
            }

            // LinearLayoutManager
            forumPostLinearLayoutManager = LinearLayoutManager(requireContext())
            // Kept in a field because back handling and the video detector both query it.
            forum.forumPostRecyclerView.layoutManager = forumPostLinearLayoutManager

            // DividerItemDecoration
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.community_shape_forum_post_divider,
                null
            )?.also {
                dividerItemDecoration.setDrawable(it)
            }
            // content 寬度
            val width = run {
                val screenWidth = resources.displayMetrics.widthPixels
                val marginStart =
                    resources.getDimension(R.dimen.community_forum_post_content_start_margin)
                val margin = resources.getDimension(R.dimen.community_forum_post_content_end_margin)
                screenWidth - (marginStart + margin).toInt()
            }
            forum.forumPostRecyclerView.addItemDecoration(dividerItemDecoration)

            // 新增滑到最後一個 item 監聽, for 取得舊資料
            forum.forumPostRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Fires once scrolling stops and the list cannot scroll any further down. The
                    // id of the last loaded post is used to page further back.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        // 滑到底了
                        val lastItemIdx = forumPostListAdapter.itemCount - 1
                        // Stops when the last index does not go past headerOffset, meaning no row
                        // exists beyond that offset.
                        if (lastItemIdx <= forumPostListAdapter.headerOffset) {
                            return
                        }
                        // Only a ForumPost in the last row triggers paging; any other row type is
                        // ignored.
                        when (val item = forumPostListAdapter.getItem(lastItemIdx)) {
                            is ForumPost -> {
                                forumViewModel.fetchOldPosts(baseArticleId = item.id)
                            }
                        }
                    }
                }
            })

            // 設定 ForumPostListAdapter
            forumPostListAdapter = ForumPostListAdapter(
                contentWidth = width,
                postView = WeakReference(this),
                promotionView = WeakReference(this),
                style = forumStyle,
                requestManager = Glide.with(this@ForumFragment),
                forumPageSelect = pageSelect ?: ForumPageSelect(),
                announceView = WeakReference(this)
            )

            // Skeleton.bind shows placeholder rows in place of the real adapter until
            // skeletonHandler.hide runs.
            val loadingSkeletonScreen = Skeleton.bind(forum.forumPostRecyclerView)
                .adapter(forumPostListAdapter)
                .shimmer(true)
                .color(forumStyle.skeletonStyle.shimmerColor)
                .angle(forumStyle.skeletonStyle.shimmerAngle)
                .frozen(false)
                .duration(forumStyle.skeletonStyle.shimmerDuration)
                .count(forumStyle.skeletonStyle.skeletonCount)
                .load(R.layout.community_layout_skeleton_forum_base)
                .show()
            skeletonHandler = SkeletonHandler(loadingSkeletonScreen)

            // Membership is checked when the view is created, and again each time the no-auth
            // button is tapped.
            forumViewModel.updateIsJoinClub()

            binding!!.noAuthButton.setOnClickListener {
                forumViewModel.updateIsJoinClub()
            }

            // Ranking changes are only logged here.
            mainViewModel.userRankingChange.observe(viewLifecycleOwner) {
                Logger.d("userRankingChange: $it")
            }

            mainViewModel.community.observe(viewLifecycleOwner) { community ->
                // A loaded community brings the member's rank in it (owner, supervisor).
                community?.let { forumViewModel.refreshUserRanking(it) }
                // The first page is fetched on every community emission, null included.
                forumViewModel.fetchLatestForumPage()
            }

            forumViewModel.apply {
                // 會員俱樂部控制
                isJoin.observe(viewLifecycleOwner) { isJoin ->
                    binding?.noAuthButton?.visibility = if (isJoin == true) View.GONE else View.VISIBLE
                    // Exactly one of the two shows: the post list for members, the not-joined view
                    // for the others.
                    binding?.noJoinNestedScrollView?.visibility = if (isJoin == true) View.GONE else View.VISIBLE
                    binding?.forumPostSwipeRefreshLayout?.visibility = if (isJoin == true) View.VISIBLE else View.GONE
                }

                // ProgressDialog loading 控制
                isLoading.observe(viewLifecycleOwner) { isLoading ->
                    if (isLoading != true) {
                        binding?.forumPostSwipeRefreshLayout?.isRefreshing = false
                        // The placeholder rows give way to the posts once loading ends.
                        skeletonHandler.hide()
                        dismissProgressDialog()
                    }
                }

                // error control
                error.observe(viewLifecycleOwner) { error ->
                    Logger.e("$error")
                    // Every error is logged, but only errors that carry a message produce a toast.
                    error?.message?.let { message -> toast(message) }
                }

                // Delete or Impeach post
                deletePostError.observe(viewLifecycleOwner) { error ->
                    Logger.e("$error")
                    dismissProgressDialog()
                    error?.message?.let { message -> toast(message) }
                }

                // A successful delete re-renders the list from cached data and shows a toast.
                deletePostSuccess.observe(viewLifecycleOwner) {
                    forumViewModel.refreshDataFromCache()
                    toast(R.string.community_delete_post_success)
                }

                // A failed report only closes the dialog and logs; the user sees no toast.
                impeachError.observe(viewLifecycleOwner) {
                    dismissProgressDialog()
                    Logger.e("$it")
                }

                // A successful report re-renders the list from cached data, without a toast.
                impeachSuccess.observe(viewLifecycleOwner) {
                    forumViewModel.refreshDataFromCache()
                }

                // 公告
                createOrUpdateAnnouncementSuccess.observe(viewLifecycleOwner) { done ->
                    forumViewModel.fetchAnnouncement()
                    forumViewModel.fetchLatestForumPage()
                    if (done != null) toast(R.string.community_announcement_post_success)
                }

                removeAnnouncementSuccess.observe(viewLifecycleOwner) { done ->
                    dismissProgressDialog()
                    forumViewModel.fetchAnnouncement()
                    forumViewModel.fetchLatestForumPage()
                    if (done != null) toast(R.string.community_announcement_remove_success)
                }

                createAnnouncementError.observe(viewLifecycleOwner) {
                    Logger.e("$it")
                }

                removeAnnouncementError.observe(viewLifecycleOwner) {
                    Logger.e("$it")
                }

                // 貼文列表資料
                forumPageMediatorLiveData.observe(viewLifecycleOwner) {
                    forumPostListAdapter.updatePage(it)
                }
            }
        }

        // Setup shared element transition
        // Inflate transitions to apply
        val window = requireActivity().window
        val inflater = TransitionInflater.from(requireContext())
        window.sharedElementEnterTransition =
            inflater.inflateTransition(R.transition.community_post_detail_transform)
        window.sharedElementExitTransition =
            inflater.inflateTransition(R.transition.community_post_detail_transform)
    }

    /**
     * Needs a live view. As in RecyclerView.canScrollVertically, a positive direction checks
     * downward scrolling and a negative one checks upward.
     */
    override fun recyclerViewCanScrollVertically(direction: Int): Boolean {
        return binding!!.forumPostRecyclerView.canScrollVertically(direction)
    }
}
