/*
 * Asks for confirmation before deleting a forum post and, on the positive button, calls deletePost
 * on the shared ForumViewModel. newInstance stores the post and an origin flag in the arguments,
 * and onCreate restores the post. The flag decides whether the view model is resolved through this
 * fragment or through its parent fragment. That resolution is lazy and happens on the first
 * confirm tap.
 */
package com.privovio.community.page.main.dialog

import android.os.Bundle
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community.R
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class DeleteCheckDialogFragment : DialogFragment() {

    companion object {
        /**
         * The post travels in the arguments bundle and is read back with getParcelable, so it
         * survives recreation of the dialog.
         */
        fun newInstance(post: ForumPost, isFromActivity: Boolean): DeleteCheckDialogFragment {
            return DeleteCheckDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_POST_KEY to post,
                    ARGUMENT_FROM_KEY to isFromActivity
                )
            }
        }

        const val TAG = "Delete_check"
        private const val ARGUMENT_POST_KEY = "argument_post_key"
        private const val ARGUMENT_FROM_KEY = "argument_from_key"
    }

    private val isFromActivity: Boolean by lazy {
        // Missing arguments give false, which routes the view model lookup through the parent
        // fragment.
        arguments?.getBoolean(ARGUMENT_FROM_KEY) ?: false
    }

    /**
     * Null until onCreate runs, or if no post was passed; either way confirming then deletes
     * nothing.
     */
    private var post: ForumPost? = null

    /**
     * With the flag false, requireParentFragment throws if the dialog was shown directly by an
     * activity.
     */
    private val parentViewModel by lazy {
        if (isFromActivity) {
            getSharedViewModel<ForumViewModel>(COMMUNITY_FORUM_VIEWMODEL)
        } else {
            requireParentFragment().getSharedViewModel<ForumViewModel>(COMMUNITY_FORUM_VIEWMODEL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        post = arguments?.getParcelable(ARGUMENT_POST_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons close the dialog through AlertDialog itself; cancel has no other effect.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.community_delete_check_title)
            .setNegativeButton(R.string.community_dialog_cancel) { _, _ -> }
            .setPositiveButton(
                R.string.community_confirm_text
            ) { _, _ ->
                post?.let { parentViewModel.deletePost(it) }
            }
            .create()
    }
}
