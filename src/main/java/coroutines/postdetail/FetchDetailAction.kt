/*
 * Applies a detail fetch Result to the view model: success replaces the post detail, and failure
 * is passed to checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class FetchDetailAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        result.fold({ data ->
            model._postDetail.value = data
        }) { exception ->
            model.checkNonDefaultError(exception) {
                // The error is published only from inside the checkNonDefaultError block.
                model._fetchDetailError.value = exception
            }
        }
    }
}
