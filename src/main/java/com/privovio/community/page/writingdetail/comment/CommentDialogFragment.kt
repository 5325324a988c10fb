/*
 * Shows a full-screen dialog with a post's comments and a reply box. The fragment reads a
 * CommentBundle from its arguments and hands it to CommentViewModel. It then observes the view
 * model's count, list, page state and create/delete results, and starts loading with
 * loadFirstPage. A scroll listener on the list asks the view model for later pages. Row actions
 * come back through the adapter's OnCommentClickListener, which opens the delete or report
 * dialogs. Closing passes the typed draft and the current count to onCloseClick before the dialog
 * is dismissed.
 */
package com.privovio.community.page.writingdetail.comment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import community.callback.CommentDialogCancelListener
import community.callback.CommentDialogDismissListener
import community.callback.CommentReportClickListener
import community.callback.MessageTypeClickListener
import androidx.core.content.ContextCompat
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.community.R
import com.privovio.community.databinding.CommunityDialogFragmentCommentBinding
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.model.recyclerview.pagination.PaginationScrollListener
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 回文
 */
class CommentDialogFragment : DialogFragment() {

    companion object {

        val TAG: String = CommentDialogFragment::class.java.simpleName

        /**
         * @param writingId 文章 id
         * @param comment 回文
         * @param commentCount 回文數.
         */
        fun newInstance(
            writingId: Long,
            comment: String,
            commentCount: Int
        ): CommentDialogFragment {
            // The "comment_bundle" key must match the key read in onViewCreated; if the parcelable
            // is missing there, onViewCreated throws IllegalArgumentException.
            val args = Bundle()
            val commentBundle = CommentBundle(
                id = writingId,
                comment = comment,
                commentCount = commentCount
            )
            args.putParcelable("comment_bundle", commentBundle)
            val fragment = CommentDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. Observers use safe calls on it,
     * while click handlers and the create-success branch assume it is set.
     */
    internal var binding: CommunityDialogFragmentCommentBinding? = null

    /**
     * 關閉按鈕點擊
     * @see Function2<String, Int, Unit>
     * @see CommentBundle.comment
     * @see CommentBundle.commentCount
     */
    var onCloseClick: ((comment: String, commentCount: Int) -> Unit)? = null

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    internal val viewModel: CommentViewModel by viewModel()

    /**
     * Created on first access, when onViewCreated attaches it to the list. Each delete or report
     * tap builds and shows a new AlertDialog for that comment's id.
     */
    private val adapter: CommentAdapter by lazy {
        CommentAdapter().apply {
            setOnCommentClickListener(object : OnCommentClickListener {
                override fun onDeleteClick(data: Comment) {
                    createDeleteDialog(data.id).show()
                }

                override fun onReportClick(data: Comment) {
                    createReportDialog(data.id).show()
                }

                override fun onLikeClick(data: Comment, adapterPosition: Int) {
                }

                override fun onHideKeyBoardClick() {
                    dialog?.hideKeyBoard()
                }
            })
        }
    }

    /**
     * Not cancelable, so only its two buttons close it. Confirming calls deleteComment, and the
     * outcome arrives later through deleteCommentEvent, which shows a toast.
     */
    private fun createDeleteDialog(commentId: Long): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_delete_title))
            .setMessage(getString(R.string.community_comment_delete))
            .setPositiveButton(
                getString(R.string.community_comment_delete_confirm)
            ) { dialog, _ ->
                viewModel.deleteComment(commentId)
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.community_comment_cancel),
                CommentDialogDismissListener.INSTANCE
            )
            .setCancelable(false)
            .create()
    }

    /**
     * Each report reason comes from a string-array resource, and item taps go to
     * CommentReportClickListener, which gets this fragment. Back and outside taps do not close the
     * dialog.
     */
    private fun createReportDialog(commentId: Long): AlertDialog {
        val reportContent = resources.getStringArray(R.array.community_report_condition)
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_report_title))
            .setItems(reportContent, CommentReportClickListener(this))
            .setNegativeButton(
                getString(R.string.community_comment_cancel),
                CommentDialogCancelListener.INSTANCE
            )
            .setCancelable(false)
            .create()
    }

    /**
     * Built on first access in onViewCreated, so binding must already be set. The list's layout
     * manager must be a LinearLayoutManager, or the cast throws.
     */
    private val pagination: PaginationScrollListener by lazy {
        val layoutManager = (binding!!.commentRecyclerView.layoutManager as LinearLayoutManager)
        object : PaginationScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return viewModel.isLastPage()
            }

            override fun isLoaded(): Boolean {
                // Only the Loaded state counts as loaded; any other state, including null before
                // the first value, counts as not loaded.
                return viewModel.pageState.value == PageState.Loaded
            }

            override fun loadMoreItems() {
                viewModel.loadNextPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fullscreen
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.CommunityTheme_WritingDetail_Dialog_Custom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommunityDialogFragmentCommentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Runs before binding is cleared, while the activity and its views are still reachable.
        requireActivity().hideKeyBoard()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so both dimensions can be set to fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle is a hard failure instead of an empty dialog.
        val commentBundle = arguments?.getParcelable<CommentBundle>("comment_bundle")
            ?: throw IllegalArgumentException("請傳入回文參數")

        // The view model needs the bundle before loadFirstPage runs at the end of this method.
        viewModel.commentBundle = commentBundle
        binding!!.replyEditText.setText(commentBundle.comment)
        binding!!.replyEditText.setOnClickListener(MessageTypeClickListener.INSTANCE)
        binding!!.backImageView.setOnClickListener {
            // The callback gets the typed text before the dialog closes, so the caller still
            // receives the draft; a comment count that has not loaded yet is reported as 0.
            onCloseClick?.invoke(binding!!.replyEditText.text.toString(), viewModel.commentCount.value ?: 0)
            dismissAllowingStateLoss()
        }
        binding!!.commentRecyclerView.apply {
            adapter = this@CommentDialogFragment.adapter
            addOnScrollListener(pagination)
        }
        binding!!.replySendImageView.setOnClickListener {
            val text = binding!!.replyEditText.text.toString()
            // Empty input sends nothing and logs nothing. Text made only of spaces is still sent,
            // because only emptiness is checked.
            if (text.isNotEmpty()) {
                CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                viewModel.createComment(text)
            }
        }

        viewModel.commentCount.observe(viewLifecycleOwner) { count ->
            binding?.run {
                // The label caps at 99. A count of zero or less hides the title and list and shows
                // the no-comment text instead.
                replyCommentCountTextView.text = if (count > 99) "99+" else "$count"
                // For example, a count of 150 shows "99+" on the label, and the title still gets
                // the full 150.
                val hasComments = count > 0
                communityCommentCountTitleTextView.visibility = if (hasComments) View.VISIBLE else View.GONE
                if (hasComments) communityCommentCountTitleTextView.text = getString(R.string.community_comment_total_count_name, count)
                replyNoCommentTextView.visibility = if (hasComments) View.GONE else View.VISIBLE
                commentRecyclerView.visibility = if (hasComments) View.VISIBLE else View.GONE
            }
        }
        viewModel.commentListEvent.observe(viewLifecycleOwner) { event ->
            // A new comment goes to the top, which the list then shows.
            adapter.submitList(event.commentList) {
                if (event.isNeedScrollToTop) binding?.commentRecyclerView?.scrollToPosition(0)
            }
        }
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            // Only an error shows something.
            if (state == PageState.Error) toast(R.string.community_comment_get_failure_info)
        }
        viewModel.createCommentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CreateCommentEvent.Success -> {
                    // On success the reply button is tinted, the input is emptied and unfocused,
                    // the keyboard is hidden, and a toast confirms. Failure keeps the typed text.
                    binding!!.replyCommentImageButton.setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.community_color_ffb13c)
                    )
                    binding!!.replyEditText.setText("")
                    requireActivity().hideKeyBoard(binding!!.replyEditText)
                    binding!!.replyEditText.clearFocus()
                    toast(R.string.community_comment_add_success_info)
                }
                is CreateCommentEvent.Failure -> toast(R.string.community_comment_add_failure_info)
                else -> {}
            }
        }
        viewModel.deleteCommentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DeleteCommentEvent.Success -> toast(R.string.community_comment_delete_success_info)
                is DeleteCommentEvent.Failure -> toast(R.string.community_comment_delete_failure_info)
                else -> {}
            }
        }

        // Called last, after the bundle is set and every observer is registered.
        viewModel.loadFirstPage()
    }

}
