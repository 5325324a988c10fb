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
import community.callback.CommentOrVerifyObserver
import community.callback.CommentReportClickListener
import community.callback.DeleteOrBlockClickListener
import community.callback.MessageTypeClickListener
import app.listeners2.SwitchingObserver
import app.observer2.ClickHandler2
import app.observer2.FragmentClickListener
import app.observer2.FragmentDataObserver
import app.observer2.FragmentEventObserver2
import app.observer2.MultiLiveObserver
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

        /**
         * Tag for adding and finding this dialog in the fragment manager.
         */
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
            // The "comment_bundle" key must match the one read in onViewCreated, which throws if
            // the bundle is missing, so instances need to be created through this method.
            val args = Bundle()
            val commentBundle = CommentBundle(
                writingId = writingId,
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
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class relies
     * on being called in that window.
     */
    private var binding: CommunityDialogFragmentCommentBinding? = null

    /**
     * 關閉按鈕點擊
     * @see Function2<String, Int, Unit>
     * @see CommentBundle.comment
     * @see CommentBundle.commentCount
     */
    var onCloseClick: ((comment: String, commentCount: Int) -> Unit)? = null

    private val viewModel: CommentViewModel by viewModel()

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
     * Not cancelable, so the dialog closes only through its confirm or cancel button.
     */
    private fun createDeleteDialog(commentId: Long): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_delete_title))
            .setMessage(getString(R.string.community_comment_delete))
            .setPositiveButton(
                getString(R.string.community_comment_delete_confirm),
                DeleteOrBlockClickListener(this, commentId)
            )
            .setNegativeButton(
                getString(R.string.community_comment_cancel),
                CommentDialogDismissListener.INSTANCE
            )
            .setCancelable(false)
            .create()
    }

    /**
     * The listener receives the index of the tapped item in the community_report_condition array.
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
     * Built on first access and then kept. That first access must happen while binding is set and
     * the RecyclerView already has a LinearLayoutManager, or the cast or binding!! throws.
     */
    private val pagination: PaginationScrollListener by lazy {
        val layoutManager = (binding!!.commentRecyclerView.layoutManager as LinearLayoutManager)
        object : PaginationScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return viewModel.isLastPage()
            }

            // Only the exact PageState.Loaded state counts as loaded; any other state, including
            // null, does not.
            override fun isLoaded(): Boolean {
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
        // Hides the keyboard through the activity before the binding is released.
        requireActivity().hideKeyBoard()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog in super.onStart, so the size is set after that call to
        // make the window fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails fast when the fragment was not built by newInstance.
        val commentBundle = arguments?.getParcelable<CommentBundle>("comment_bundle")
            ?: throw IllegalArgumentException("請傳入回文參數")

        viewModel.setCommentBundle(commentBundle)
        binding!!.replyEditText.setText(commentBundle.comment)
        binding!!.replyEditText.setOnClickListener(MessageTypeClickListener.INSTANCE)
        binding!!.backImageView.setOnClickListener(
            ClickHandler2(
                this
            )
        )
        binding!!.commentRecyclerView.apply {
            adapter = this@CommentDialogFragment.adapter
            // The adapter is attached first; the pagination lazy is then resolved here, while
            // binding is set.
            addOnScrollListener(pagination)
        }
        binding!!.replySendImageView.setOnClickListener(
            FragmentClickListener(
                this
            )
        )

        viewModel.commentCount.observe(
            viewLifecycleOwner,
            CommentOrVerifyObserver(this)
        )
        viewModel.commentListEvent.observe(
            viewLifecycleOwner,
            SwitchingObserver(this)
        )
        viewModel.pageState.observe(
            viewLifecycleOwner,
            MultiLiveObserver(this)
        )
        viewModel.createCommentEvent.observe(
            viewLifecycleOwner,
            FragmentDataObserver(
                this
            )
        )
        viewModel.deleteCommentEvent.observe(
            this, FragmentEventObserver2(this)
        )

        // Runs last, after the observers and the scroll listener are attached, so the first page
        // reaches all of them.
        viewModel.loadFirstPage()
    }

}
