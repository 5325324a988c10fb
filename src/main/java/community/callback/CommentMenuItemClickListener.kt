/*
 * Handles clicks in a comment's 3-dot popup menu, forwarding delete or report to the view holder's
 * listener or dismissing the popup on cancel. The constructor fixes which item set applies through
 * menuKind: 0 selects delete and cancel, and any other value selects report and cancel.
 */
package community.callback

import android.view.MenuItem
import android.widget.PopupMenu
import com.privovio.community.R
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.writingdetail.comment.CommentViewHolder

//This Class use a lotta thing when 3-dot menu shows
class CommentMenuItemClickListener: PopupMenu.OnMenuItemClickListener {
    /**
     * All four fields are nullable, but the only constructor fills each one, so the null checks
     * below guard only against null values inside the view holder.
     */
    private var _viewHolder: CommentViewHolder? = null
    private var _targetComment : Comment? = null
    private var _popupMenu : PopupMenu? = null
    private var _menuKind = 0
    constructor(viewHolder: CommentViewHolder, target: Comment, popupMenu: PopupMenu, menuKind:Int ):super(){
        _viewHolder = viewHolder
        _targetComment = target
        _popupMenu = popupMenu
        _menuKind = menuKind
    }
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(_menuKind){
            // Items outside the selected set return false, so with menuKind 0 a report item is not
            // handled.
            0 ->{
                // A null MenuItem gives a null itemId, which falls to the else branch and returns
                // false.
                when(item?.itemId){
                    R.id.community_comment_delete_item -> {
                        _targetComment?.let {
                            _viewHolder?.listener?.onDeleteClick(it)
                        }

                        // Returns true, marking the click as handled, even when the comment or the
                        // view holder's listener is null and nothing was forwarded.
                        return true
                    }
                    R.id.community_cancel_item -> {
                        _popupMenu?.dismiss()
                        return true
                    }
                    else -> return false
                }
            }
            else ->{
                // Any menuKind other than 0, for example 1 or -1, lands here and uses the report
                // item set.
                when(item?.itemId){
                    R.id.community_comment_report_item -> {
                        _targetComment?.let {
                            _viewHolder?.listener?.onReportClick(it)
                        }
                        return true
                    }
                    R.id.community_cancel_item -> {
                        _popupMenu?.dismiss()
                        return true
                    }
                    else -> return false
                }
            }
        }
    }
}
