/*
 * Lets the user pick a report reason from every ImpeachReason constant and, on confirm, passes the
 * post and the chosen reason to impeach on the shared ForumViewModel. newInstance stores the post
 * and an origin flag, and onCreate restores the post. The list shows each constant's message, and
 * the index of the tapped row is kept in selectedReasonIndex. On confirm, that index is mapped
 * back into ImpeachReason.values(). The view model is looked up lazily, through this fragment or
 * its parent depending on the flag.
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
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ImpeachDialogFragment : DialogFragment() {

    companion object {
        /**
         * isFromActivity defaults to false, so callers that omit it need the dialog to be shown
         * from a fragment.
         */
        fun newInstance(post: ForumPost, isFromActivity: Boolean = false): ImpeachDialogFragment {
            return ImpeachDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_POST_KEY to post,
                    ARGUMENT_IS_FROM_ACTIVITY to isFromActivity
                )
            }
        }

        const val TAG = "Impeach"
        private const val ARGUMENT_POST_KEY = "argument_post_key"
        private const val ARGUMENT_IS_FROM_ACTIVITY = "argument_is_from_activity"
    }

    private var post: ForumPost? = null

    /**
     * Starts at 0 to match the row checked initially; if the user confirms without tapping a row,
     * the first constant is reported.
     */
    private var selectedReasonIndex = 0

    private val isFromActivity: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_IS_FROM_ACTIVITY) ?: false
    }

    /**
     * Resolved on the first confirm tap; requireParentFragment throws if there is no parent
     * fragment when the flag is false.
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
        // values() returns constants in declaration order, so row i here is the same constant as
        // values()[i] in the confirm handler; for example, tapping the third row stores 2 and
        // reports values()[2].
        val reasons = ImpeachReason.values()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(
                reasons.map { reason -> reason.message }.toTypedArray(),
                0
            ) { _, which ->
                selectedReasonIndex = which
            }
            .setPositiveButton(R.string.community_impeach_action) { _, _ ->
                post?.let { parentViewModel.impeach(it, ImpeachReason.values()[selectedReasonIndex]) }
            }
            .setNegativeButton(R.string.community_dialog_cancel) { _, _ -> }
            .create()
    }
}
