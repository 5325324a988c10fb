package com.privovio.community.utils

import com.privovio.community.variable.forum.post.head.Author

/**
 * 將整個Community要保存的資訊集合起來
 */
abstract class CommunitySharedPreferences {
    /**
     * Api 需要授權請求允許的AppId
     */
    abstract var appId: Int

    /**
     * Api 訪問授權機制需要提供作者身分辨別的識別碼
     */
    abstract var guid: String

    /**
     * 推薦的股票標籤，保存過期的時間
     */
    abstract var stockTagsExpiredTime: Long

    /**
     * 用戶id
     */
    abstract var authorId: Long

    /**
     * 用戶頭像
     */
    abstract var profileUrl: String?

    /**
     * 用戶名稱
     */
    abstract var displayName: String

    /**
     * 用戶等級
     */
    abstract var userRank: Author.UserRanking

    /**
     * 社團channel id
     */
    abstract var communityChannelId: Long

    /**
     * ContentProvider authority
     */
    abstract var providerAuthority: String

    /**
     * Task ID
     */
    abstract var course: String

    /**
     * 貼圖到期時間
     */
    abstract var stickerExpiredTime: Long

    /**
     * 保存用戶選取的最新標籤歷史資料
     */
    abstract var notesTags: List<String>

    /**
     * 保存用戶作者附帶的共同作者
     */
    abstract var coAuthorIds: List<String>

    /**
     * 保存是否訂閱pro
     */
    abstract var isProUser: Boolean

    /**
     * 保存UTM term
     */
    abstract var utmTerm: String
}
