package com.privovio.community.model.video

import com.privovio.community.variable.video.VideoPost

/**
 * The interface for post video.
 */
interface IVideoPostView {

    /**
     * Click to video detail page.
     *
     * @param post The post.
     */
    fun clickToDetail(post: VideoPost)
}
