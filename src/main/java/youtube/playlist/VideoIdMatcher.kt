/*
 * A predicate that is true only for ids equal to the given video id.
 */
package youtube.playlist

import java.util.function.Predicate

class VideoIdMatcher(private val videoId: String) : Predicate<String> {

    override fun test(id: String): Boolean {
        return id == videoId
    }
}
