/*
 * Serves as a click callback taking an index and a post; it ignores the index and asks the
 * fragment for the post's detail.
 */
package app.community.writing2

import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.variable.writing.WritingPost

class WritingPostClickAction(private val fragment: WritingFragment): (Int, WritingPost) -> Unit {
    override fun invoke(index: Int, writingPost: WritingPost) {
        fragment.clickForDetail(writingPost)
    }
}
