/*
 * Applies a user-rank update Result to the view model, replacing the post detail only when one is
 * already shown, and failure goes through checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class UpdateUserRankAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        result.fold({ data ->
            if (model.postDetail.value != null) {
                model._postDetail.value = data
            }
        }) { exception ->
            // Handling error.
            model.checkNonDefaultError(exception) {
                model._updateUserRankError.value = exception
            }
        }
    }
}
