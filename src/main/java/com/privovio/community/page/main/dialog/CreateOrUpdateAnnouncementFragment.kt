/*
 * Shows a confirmation dialog whose positive button asks the shared ForumViewModel to create or
 * update an announcement for the post in the arguments, always with isPinned set to true.
 * newInstance packs the post and an origin flag into the arguments, and onCreate reads the post
 * back. The flag picks whether the view model is looked up through this fragment or through its
 * parent fragment. The lookup is lazy, so it runs only when the positive button is first tapped.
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

class CreateOrUpdateAnnouncementFragment : DialogFragment() {

    companion object {
        /**
         * The post is read back with getParcelable in onCreate, so it must be Parcelable; being in
         * arguments, it survives fragment recreation.
         */
        fun newInstance(post: ForumPost, isFromActivity: Boolean): CreateOrUpdateAnnouncementFragment {
            return CreateOrUpdateAnnouncementFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_POST_KEY to post,
                    ARGUMENT_FROM_KEY to isFromActivity
                )
            }
        }

        const val TAG = "CreateOrUpdateAnnouncementFragment"
        private const val ARGUMENT_POST_KEY = "argument_post_key"
        private const val ARGUMENT_FROM_KEY = "argument_from_key"
    }

    private val isFromActivity: Boolean by lazy {
        // Without arguments this defaults to false, which selects the parent-fragment lookup.
        arguments?.getBoolean(ARGUMENT_FROM_KEY) ?: false
    }

    /**
     * Stays null if the arguments hold no post, and then the positive button only dismisses.
     */
    private var post: ForumPost? = null

    /**
     * When the flag is false, requireParentFragment throws IllegalStateException if the dialog is
     * not hosted by a fragment.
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

    /**
     * The empty negative listener adds nothing beyond AlertDialog's own dismissal on button press.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("\u78ba\u5b9a\u8981\u8a2d\u70ba\u516c\u544a\u55ce\uff1f")
            .setNegativeButton(
                "\u53d6\u6d88"
            ) { _, _ -> }
            .setPositiveButton(
                R.string.community_confirm_text
            ) { _, _ ->
                post?.let { parentViewModel.createOrUpdateAnnouncement(it, isPinned = true) }
            }.create()
    }
}
