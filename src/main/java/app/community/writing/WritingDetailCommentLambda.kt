/*
 * Two-argument callback for the writing detail screen that stores the comment count in the
 * activity's view model, then puts the comment text into the reply field.
 */
package app.community.writing

import com.privovio.community.page.writingdetail.WritingDetailActivity
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class WritingDetailCommentLambda(val activity: WritingDetailActivity) :
    Lambda<Unit>(2), Function2<String, Int, Unit> {

    override fun invoke(comment: String, commentCount: Int) {
        activity.viewModel.setCommentCount(commentCount)
        activity.binding.replyEditText.setText(comment)
    }

}
