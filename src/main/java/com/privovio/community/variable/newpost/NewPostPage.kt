/*
 * Bundles a post header with new-post data into one parcelable value for passing along.
 */
package com.privovio.community.variable.newpost

import android.os.Parcelable
import com.privovio.community.variable.forum.post.head.PostHeader
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewPostPage(
    val header: PostHeader,
    val newPost: NewPostNormal
):Parcelable
