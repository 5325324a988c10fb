/*
 * Applies a like-reply Result to the view model: success replaces the whole post detail, and
 * failure goes through checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class LikeReplyAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        // Success does not set hasDoSomethingWithPost.
        result.fold({ data ->
            model._postDetail.value = data
        }) { exception ->
            // Handling error.
            model.checkNonDefaultError(exception) {
                model._likeReplyError.value = exception
            }
        }
    }
}
