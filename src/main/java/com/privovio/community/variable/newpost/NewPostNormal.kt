/*
 * Parcelable data for a new post, where the type defaults to NORMAL and posting as the club
 * defaults to off.
 */
package com.privovio.community.variable.newpost

import android.os.Parcelable
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import kotlinx.parcelize.Parcelize

@Parcelize
open class NewPostNormal(
    val clubChannelId:Long,
    val content: String,
    val type: NewPostType = NewPostType.NORMAL,
    val mentionTags: List<StockTag>?,
    val images: List<Image>?,
    val isUseClubToPost: Boolean = false,
):Parcelable{

    /**
     * Only content with a non-whitespace character makes a post valid, and mentions and images are
     * not checked.
     */
    fun isAvailablePost(): Boolean {
        return content.isNotBlank()
    }
}
