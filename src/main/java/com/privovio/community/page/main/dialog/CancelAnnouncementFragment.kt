/*
 * Shows a confirmation alert before an announcement is cancelled. newInstance stores the post and
 * the origin flag in the arguments. onCreate reads the post back, and confirming passes that post
 * to the shared ForumViewModel. The view model comes from the activity or from the parent
 * fragment, depending on the flag.
 */
package com.privovio.community.page.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community.R
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * 若主版 or master 要將公告取消時要跳出dialog詢問一次
 */
class CancelAnnouncementFragment : DialogFragment() {

    companion object {
        const val TAG: String = "CancelAnnouncementFragment"

        private const val argumentPostKey: String = "argument_post_key"
        private const val argumentFromKey: String = "argument_from_key"

        fun newInstance(
            post: ForumPost,
            isFromActivity: Boolean
        ): CancelAnnouncementFragment {
            return CancelAnnouncementFragment().apply {
                arguments = bundleOf(argumentPostKey to post, argumentFromKey to isFromActivity)
            }
        }
    }

    private var post: ForumPost? = null

    /**
     * This is false when there are no arguments, so the parent-fragment branch is used by default.
     */
    private val isFromActivity by lazy {
        arguments?.getBoolean(argumentFromKey) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // post stays null if the arguments are missing, and in that case confirming does nothing.
        arguments?.let { bundle ->
            post = bundle.getParcelable(argumentPostKey)
        }
    }

    /**
     * 與parent fragment共用的viewModel
     */
    private val parentViewModel: ForumViewModel by lazy {
        // Getting the view model from the activity scope or the parent fragment's scope means this
        // dialog acts on the same instance its caller observes; requireParentFragment throws if
        // the dialog was not shown from a child fragment manager.
        if (isFromActivity) {
            getSharedViewModel<ForumViewModel>(
                qualifier = COMMUNITY_FORUM_VIEWMODEL
            )
        } else {
            requireParentFragment().getSharedViewModel<ForumViewModel>(
                qualifier = COMMUNITY_FORUM_VIEWMODEL
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The alert closes itself after either button; the positive button calls
        // cancelAnnouncement only when a post was restored, and the view model is created lazily
        // at that point.
        return AlertDialog.Builder(requireContext())
            .setTitle("\u78ba\u5b9a\u8981\u53d6\u6d88\u516c\u544a\u55ce\uff1f")
            .setNegativeButton(
                "\u53d6\u6d88"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(
                R.string.community_confirm_text
            ) { _, _ ->
                post?.let { forumPost ->
                    parentViewModel.cancelAnnouncement(forumPost, isPinned = true)
                }
            }
            .create()
    }
}
