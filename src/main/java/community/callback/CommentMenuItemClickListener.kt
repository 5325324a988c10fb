package community.callback

import android.view.MenuItem
import android.widget.PopupMenu
import com.privovio.community.R
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.writingdetail.comment.CommentViewHolder

//This Class use a lotta thing when 3-dot menu shows
class CommentMenuItemClickListener: PopupMenu.OnMenuItemClickListener {
    private var _commentDeleteFun: CommentViewHolder? = null
    private var _targetComment : Comment? = null
    private var _PopUp : PopupMenu? = null
    /**
     * Selects the menu set: 0 handles delete and cancel, and any other value handles report and
     * cancel.
     */
    private var _Clolse = 0
    constructor(viewHolder: CommentViewHolder, target: Comment, popupMenu: PopupMenu, isClose:Int ):super(){
        _commentDeleteFun = viewHolder
        _targetComment = target
        _PopUp = popupMenu
        _Clolse = isClose
    }
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(_Clolse){
            // Items outside the selected set return false, so with isClose 0 a report item is not
            // handled.
            0 ->{
                when(item?.itemId){
                    R.id.community_comment_delete_item -> {
                        _targetComment?.let {
                            // The item counts as handled even when the comment or the listener is
                            // null and nothing is called.
                            _commentDeleteFun?.listener?.onDeleteClick(it)
                        }

                        return true
                    }
                    R.id.community_cancel_item -> {
                        _PopUp?.dismiss()
                        return true
                    }
                    else -> return false
                }
            }
            else ->{
                when(item?.itemId){
                    R.id.community_comment_report_item -> {
                        _targetComment?.let {
                            _commentDeleteFun?.listener?.onReportClick(it)
                        }
                        return true
                    }
                    R.id.community_cancel_item -> {
                        _PopUp?.dismiss()
                        return true
                    }
                    else -> return false
                }
            }
        }
    }
}
