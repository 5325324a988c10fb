/*
 * Applies a bookmark request's Result to the view model: success replaces the post detail and
 * flags the post as changed, and failure goes through checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class BookmarkPostAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        result.fold({ data ->
            model._postDetail.value = data
            // 標記此文章已有異動
            model.hasDoSomethingWithPost = true
        }) { exception ->
            // Handling error.
            model.checkNonDefaultError(exception) {
                // On failure the post detail keeps its earlier value.
                model._bookmarkPostError.value = exception
            }
        }
    }
}
