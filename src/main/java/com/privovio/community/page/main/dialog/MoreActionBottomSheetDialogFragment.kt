/*
 * Shows a bottom sheet of post actions whose layout and buttons depend on the viewer's ranking and
 * on whether the viewer wrote the post. `newInstance` packs the post, the viewer and two flags
 * into arguments, and `onCreate` unpacks them into fields. `onCreateDialog` reads those fields, so
 * arguments must be set before the fragment is created. Every bound button does the same thing on
 * click: it removes this fragment through `removeWithTransaction` and commits that transaction.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.privovio.community.R
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.Author.UserRanking
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * 1.更多的對話方塊
 * 2.根據用戶等級區分,有3種功能實作
 */
class MoreActionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "MoreActionBottomSheetDialogFragment"
        private const val ARGUMENT_FORUM_POST = "argument_forum_post"
        private const val ARGUMENT_USER_AUTHOR = "argument_user_author"
        private const val ARGUMENT_IS_FROM_ACTIVITY = "argument_is_from_activity"
        private const val ARGUMENT_SHOW_SHARE_OPTION = "argument_show_share_option"

        fun newInstance(
            post: ForumPost,
            userAuthor: Author,
            isFromActivity: Boolean = false,
            showShareOption: Boolean
        ): DialogFragment {
            // The post and the author go in through the Parcelable bundle calls, so both types
            // must be Parcelable. The keys must match the ones `onCreate` reads back.
            return MoreActionBottomSheetDialogFragment().apply {
                arguments = bundleOf(ARGUMENT_FORUM_POST to post)
                    .apply {
                        putParcelable(ARGUMENT_USER_AUTHOR, userAuthor)
                        putBoolean(ARGUMENT_IS_FROM_ACTIVITY, isFromActivity)
                        putBoolean(ARGUMENT_SHOW_SHARE_OPTION, showShareOption)
                    }
            }
        }
    }

    /**
     * 文章
     */
    private var forumPost: ForumPost? = null

    /**
     * 取得使用者作者
     */
    private var userAuthor: Author? = null

    /**
     * 是否來自去活動api
     */
    private var isFromActivity: Boolean = false

    /**
     * 是否顯示分享
     */
    private var showShareOption: Boolean = false

    /**
     * 社群自訂sp
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME
    )

    /**
     * 移除
     */
    private fun removeWithTransaction(function: (FragmentTransaction) -> Unit) {
        // `requireFragmentManager` throws `IllegalStateException` if the fragment is no longer
        // attached, for example after a fast second tap once the removal has run.
        val fragmentManager = requireFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(this)
        // The removal is only queued at this point. The caller's function decides whether it is
        // committed, and a transaction that is never committed leaves the fragment on screen.
        function(fragmentTransaction)
    }

    /**
     * 綁定刪除按鈕
     */
    private fun bindDeleteButton(dialog: BottomSheetDialog) {
        // `findViewById` searches the content view set in `onCreateDialog`. If that layout has no
        // `delete_button`, this returns null and no listener is attached.
        dialog.findViewById<View>(R.id.delete_button)
            ?.apply {
                setOnClickListener {
                    //刪除文章監聽
                    removeWithTransaction { transaction -> transaction.commit() }
                }
            }
    }

    /**
     * 綁定檢舉按鈕
     */
    private fun bindImpeachButton(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.impeach_button)
            ?.apply {
                setOnClickListener {
                    //檢舉文章監聽
                    removeWithTransaction { transaction -> transaction.commit() }
                }
            }
    }

    /**
     * 綁定分享按鈕
     */
    private fun bindShareButton(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.share_button)
            ?.apply {
                setOnClickListener {
                    removeWithTransaction { transaction -> transaction.commit() }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments every field keeps its default, so `userAuthor` stays null and
        // `onCreateDialog` returns a bottom sheet with no content.
        arguments?.also {
            forumPost = it.getParcelable(ARGUMENT_FORUM_POST)
            userAuthor = it.getParcelable(ARGUMENT_USER_AUTHOR)
            isFromActivity = it.getBoolean(ARGUMENT_IS_FROM_ACTIVITY)
            showShareOption = it.getBoolean(ARGUMENT_SHOW_SHARE_OPTION)
        }
    }

    /**
     * 依照不同權限產生不同dialog畫面
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        // When `userAuthor` is null, no layout is set and no button is bound, so the bottom sheet
        // is empty.
        userAuthor?.also { author ->
            when (author.ranking) {
                UserRanking.Normal -> {
                    // Ownership is decided by comparing ids. If the viewer's id is 5 and the post
                    // header's author id is 5, the "yours" layout is used. If the post author's id
                    // is 7, the plain normal layout is used. A null post also makes the left side
                    // null.
                    if (forumPost?.header?.author?.id == author.id) {
                        //自己文章
                        dialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal_yours)
                    }
                    else {
                        dialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal)
                    }
                }

                UserRanking.Supervisor -> {
                    dialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_supervisor)
                }

                UserRanking.Owner -> {
                    dialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_owner)
                }

                null -> {}
            }

            // This must run after the layout `when`, because each bind looks up views in the
            // content view set there.
            when (author.ranking) {
                UserRanking.Normal -> {
                    // This repeats the ownership test above so the delete button is bound for the
                    // viewer's own post and the impeach button for anyone else's.
                    if (forumPost?.header?.author?.id == author.id) {
                        bindDeleteButton(dialog)
                    }
                    else {
                        bindImpeachButton(dialog)
                    }
                    bindShareButton(dialog)
                }

                UserRanking.Supervisor,
                UserRanking.Owner -> {
                    bindImpeachButton(dialog)
                    bindDeleteButton(dialog)
                    bindShareButton(dialog)
                }
                // A null ranking gets neither a layout nor any listeners.
                null -> {}
            }
            //分享功能
            dialog.findViewById<View>(R.id.share_button)?.visibility = if (showShareOption) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        return dialog
    }
}
