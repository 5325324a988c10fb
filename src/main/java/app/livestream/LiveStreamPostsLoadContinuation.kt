/*
 * Publishes a post-load result to the view model, as an error or as the post list, then clears
 * loading either way.
 */
package app.livestream

import com.privovio.community.page.livestream.LiveStreamingViewModel

suspend fun LiveStreamPostsLoadContinuation(
    result: Result<List<PostModel>>,
    model: LiveStreamingViewModel
) {
    result.exceptionOrNull()?.let {
        model._fetchListError.value = it
    } ?: kotlin.run {
        val posts = result.getOrThrow()
        model._showPosts.value = posts
    }
    model.loading.value = false
}
