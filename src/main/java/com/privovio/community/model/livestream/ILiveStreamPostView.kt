package com.privovio.community.model.livestream

import com.privovio.community.variable.livestream.LiveStreamPost

/**
 * 查看文章詳細內容。
 *
 */
interface ILiveStreamPostView {

    /**
     * 文章詳細頁。
     *
     * @param data 直播文章。
     */
    fun clickDetail(data: LiveStreamPost)

}
