/*
 * Applies a reply-post Result to the view model: success updates the post, sets the reply result
 * to true, clears pending reply images and marks the post changed, and failure goes through
 * checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class ReplyPostAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        result.fold({ data ->
            model._postDetail.value = data
                            model._replyResult.value = true
            // Clear reply image data when posting success.
            model._images.value = listOf()

            // 標記此文章已有異動
            model.hasDoSomethingWithPost = true
        }) { exception ->
            // Handling error.
            model.checkNonDefaultError(exception) {
                // On failure the reply images are left in place.
                model._replyResult.value = false
                model._replyPostError.value = exception
            }
        }
    }
}
