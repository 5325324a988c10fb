/*
 * Confirms a comment report by showing a success toast from the comment dialog and closing the
 * dialog. The clicked button id is not checked.
 */
package community.callback

import android.content.DialogInterface
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment

//This class use to report comment
class CommentReportClickListener: DialogInterface.OnClickListener {
    private var _fragment : CommentDialogFragment? = null
    constructor(fragment: CommentDialogFragment):super(){
        _fragment = fragment
    }
    override fun onClick(dialogInterface: DialogInterface?, id: Int) {
        _fragment?.toast(R.string.community_comment_report_success_info)
        dialogInterface?.dismiss()
    }
}
