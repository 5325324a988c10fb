/*
 * Handles the confirm button of a delete or block dialog for one of three hosts. A comment dialog
 * deletes the comment with the target id, while a forum fragment or an article detail activity
 * blocks that id as a channel.
 */
package community.callback

import android.content.DialogInterface
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

//This class use to delete reply or block reply user
class DeleteOrBlockClickListener: DialogInterface.OnClickListener {
    /**
     * Each constructor sets exactly one of these three markers to its own value (1, 2 or 3) and
     * leaves the others at 0. The marker chooses the branch in onClick.
     */
    private var _reFragment = 0
    private var _detailFragment = 0
    private var _detailCommunity = 0
    private var _reFragmentPlus : CommentDialogFragment? = null
    private var _detailFragmentPlus : ForumFragment? = null
    private var _detailCommunityPlus : ArticleDetailActivity? = null
    private var _targetId: Long = 0L
    constructor(reFragment: CommentDialogFragment,targetId: Long):super(){
        _reFragment = 1
        _reFragmentPlus = reFragment
        _targetId = targetId
    }
    constructor(detailFragmentPlus: ForumFragment, targetId: Long):super(){
        _detailFragment = 2
        _detailFragmentPlus = detailFragmentPlus
        _targetId = targetId
    }
    constructor(detailCommunity: ArticleDetailActivity, targetId: Long):super(){
        _detailCommunity = 3
        _detailCommunityPlus = detailCommunity
        _targetId = targetId
    }
    override fun onClick(dialogInterface: DialogInterface?, id: Int) {
        // The markers are checked in order. The button id is ignored, so every button of the
        // dialog triggers the action.
        when{
            _reFragment == 1  -> {
                _reFragmentPlus?.viewModel?.deleteComment(_targetId)
                // Only the comment-delete branch dismisses the dialog from here.
                dialogInterface?.dismiss()
            }
            _detailFragment == 2 -> {
                _detailFragmentPlus?.viewModel?.blockChannelId(_targetId)

            }
            _detailCommunity == 3 ->{
                _detailCommunityPlus?.articleDetailViewModel?.blockChannelId(_targetId)
            }
        }
    }
}
