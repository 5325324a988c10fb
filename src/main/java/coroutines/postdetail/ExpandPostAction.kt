/*
 * Applies an expand request's Result to the view model: success replaces the post detail, and
 * failure is passed to checkNonDefaultError.
 */
package coroutines.postdetail

import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.variable.postdetail.PostDetail

class ExpandPostAction(private val result: Result<PostDetail>, private val model: PostDetailViewModel) {
    fun handle() {
        // Success leaves hasDoSomethingWithPost untouched.
        result.fold({ data ->
            model._postDetail.value = data
        }) { exception ->
            model.checkNonDefaultError(exception) {
                model._expandError.value = exception
            }
        }
    }
}
