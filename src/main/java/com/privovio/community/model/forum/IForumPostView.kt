/*
 * Callbacks that a forum post item raises to its handler, passing either the affected ForumPost or
 * a photo source given as a Uri or an image URL.
 */
package com.privovio.community.model.forum

import android.net.Uri
import android.view.View
import com.privovio.community.variable.forum.post.ForumPost

interface IForumPostView {
    /**
     * [imageView] can be null
     * */
    fun clickPhoto(filePath: Uri?, imageView: View?)

    /**
     * [imageView] can be null
     **/
    fun clickPhoto(imageUrl: String?, imageView: View?)

    fun clickBookmark(post: ForumPost)

    /**
     * The view arguments of clickDetail and clickToDiscuss are nullable, so handlers must cope
     * with no view.
     */
    fun clickDetail(post: ForumPost, view: View?)

    fun clickToDiscuss(post: ForumPost, view: View?)

    fun clickExpand(post: ForumPost)

    fun clickMoreAction(post: ForumPost, showShareOption: Boolean)

    fun likePost(post: ForumPost)

    fun sharePost(post: ForumPost)
}
