package com.privovio.community.source.remote.service.talk.api.getroombeginningmessage

import com.google.gson.annotations.SerializedName

/**
 * 取得聊天室初始資料回傳資料模型
 *
 * @property description 聊天室說明
 * @property liveUrl 直播網址
 * @property roomType 聊天室類型
 * @property isJoin 用户是否已加入聊天室
 * @property isVerify 用户是否已過聊天室認證
 * @property verifyStatus 聊天室認證狀態
 * @property memberCount 聊天室成員數
 * @property onlineMemberCount 聊天室在線成員數
 * @property creator 聊天室創造者
 * @property position 聊天室自己的身分
 * @property additionalMessages 附加訊息
 * @property lastMessages 最後訊息
 * @property statusCode 狀態碼
 */
data class GetRoomBeginningMessage(
    @SerializedName("Description")
    val description: String?,

    @SerializedName("LiveUrl")
    val liveUrl: String?,

    @SerializedName("RoomType")
    val roomType: RoomType?,

    @SerializedName("IsJoin")
    val isJoin: Boolean?,

    @SerializedName("IsVerify")
    val isVerify: Boolean?,

    @SerializedName("VerifyStatus")
    val verifyStatus: VerifyStatus?,

    @SerializedName("MemberCount")
    val memberCount: Int?,

    @SerializedName("OnlineMemberCount")
    val onlineMemberCount: Int?,

    @SerializedName("Creator")
    val creator: String?,

    @SerializedName("Position")
    val position: Position?,

    @SerializedName("AdditionalMessages")
    val additionalMessages: List<AdditionalMessage>?,

    @SerializedName("LastMessages")
    val lastMessages: List<LastMessage>?,

    @SerializedName("StatusCode")
    val statusCode: Int?,
) {
    /**
     * 聊天室類型
     */
    sealed class RoomType {
        /**
         * 官方聊天室
         */
        object Official : RoomType()

        /**
         * VIP
         */
        object Vip : RoomType()

        /**
         * 私人
         */
        object Private : RoomType()

        /**
         * 直播
         */
        object Live : RoomType()
    }

    /**
     * 聊天室認證狀態. It is kept apart from the isVerify Boolean, so the two can disagree, and neither
     * one stands in for the other. Because the class is sealed, every exhaustive `when` must cover
     * Reviewing, Pass and NotPass. Adding a subtype breaks those `when` expressions until they
     * handle it. A null verifyStatus is not any of the three states, so callers must handle it on
     * its own.
     */
    sealed class VerifyStatus {
        /**
         * 驗證中
         */
        object Reviewing : VerifyStatus()

        /**
         * 驗證成功
         */
        object Pass : VerifyStatus()

        /**
         * 驗證失敗
         */
        object NotPass : VerifyStatus()
    }

    /**
     * 自己在聊天室的身分. Leave is one of these values, so a Position being present does not mean the user
     * is still in the room. A null position is not the same as Normal. As with the other sealed
     * types, a new subtype must be added to every exhaustive `when` over Position.
     */
    sealed class Position {
        /**
         * 一般成員
         */
        object Normal : Position()

        /**
         * 管理者
         */
        object Manager : Position()

        /**
         * 創造者
         */
        object Creator : Position()

        /**
         * 離開聊天室
         */
        object Leave : Position()
    }

    /**
     * 訊息紀錄
     *
     * @property messageId 訊息流水號
     * @property messageType 訊息類型
     * @property memberPK 開口說的人的會員PK
     * @property nickName 開口說的人的暱稱
     * @property memberImage 開口說的人的頭像檔名
     * @property speakerType 開口說的人的狀態
     * @property imageName 圖片檔名
     * @property message 訊息
     * @property thumbnialHeight 縮圖高度
     * @property thumbnialName 縮圖檔名
     * @property thumbnialWidth 縮圖寬度
     * @property createTime 發言的時間
     * @property shareRoomId 分享的聊天室PK
     * @property shareRoomName 分享的聊天室名稱
     * @property targetMemberPK 標記的人
     * @property targetNickName 標記人的暱稱
     * @property isPrivate 是否私訊
     * @property likeCount 按讚數
     * @property isLiked 這個人是否按讚
     * @property brokerageId 券商代碼
     * @property commKey 交易碼
     * @property url 網址
     */
    data class AdditionalMessage(
        @SerializedName("MessageId")
        val messageId: Long?,

        @SerializedName("MessageType")
        val messageType: Int?,

        @SerializedName("MemberPK")
        val memberPK: Int?,

        @SerializedName("NickName")
        val nickName: String?,

        @SerializedName("MemberImage")
        val memberImage: String?,

        @SerializedName("SpeakerType")
        val speakerType: Int?,

        @SerializedName("ImageName")
        val imageName: String?,

        @SerializedName("Message")
        val message: String?,

        @SerializedName("ThumbnialHeight")
        val thumbnialHeight: Int?,

        @SerializedName("ThumbnialName")
        val thumbnialName: String?,

        @SerializedName("ThumbnialWidth")
        val thumbnialWidth: Int?,

        @SerializedName("CreateTime")
        val createTime: Long?,

        @SerializedName("ShareRoomId")
        val shareRoomId: Int?,

        @SerializedName("ShareRoomName")
        val shareRoomName: String?,

        @SerializedName("TargetMemberPK")
        val targetMemberPK: Int?,

        @SerializedName("TargetNickName")
        val targetNickName: String?,

        @SerializedName("IsPrivate")
        val isPrivate: Boolean?,

        @SerializedName("LikeCount")
        val likeCount: Int?,

        @SerializedName("IsLiked")
        val isLiked: Boolean?,

        @SerializedName("BrokerageId")
        val brokerageId: String?,

        @SerializedName("CommKey")
        val commKey: String?,

        @SerializedName("Url")
        val url: String?
    )

    /**
     * 最後訊息紀錄. It has the same fields and JSON keys as AdditionalMessage, but it is a separate
     * type, so the two cannot be used in place of each other. A JSON key renamed in one class must
     * also be renamed in the other, or the two lists will parse differently. Every field is
     * nullable, so a key that is absent comes back as null rather than a default.
     */
    data class LastMessage(
        @SerializedName("MessageId")
        val messageId: Long?,

        @SerializedName("MessageType")
        val messageType: Int?,

        @SerializedName("MemberPK")
        val memberPK: Int?,

        @SerializedName("NickName")
        val nickName: String?,

        @SerializedName("MemberImage")
        val memberImage: String?,

        @SerializedName("SpeakerType")
        val speakerType: Int?,

        @SerializedName("ImageName")
        val imageName: String?,

        @SerializedName("Message")
        val message: String?,

        @SerializedName("ThumbnialHeight")
        val thumbnialHeight: Int?,

        @SerializedName("ThumbnialName")
        val thumbnialName: String?,

        @SerializedName("ThumbnialWidth")
        val thumbnialWidth: Int?,

        @SerializedName("CreateTime")
        val createTime: Long?,

        @SerializedName("ShareRoomId")
        val shareRoomId: Int?,

        @SerializedName("ShareRoomName")
        val shareRoomName: String?,

        @SerializedName("TargetMemberPK")
        val targetMemberPK: Int?,

        @SerializedName("TargetNickName")
        val targetNickName: String?,

        @SerializedName("IsPrivate")
        val isPrivate: Boolean?,

        @SerializedName("LikeCount")
        val likeCount: Int?,

        @SerializedName("IsLiked")
        val isLiked: Boolean?,

        @SerializedName("BrokerageId")
        val brokerageId: String?,

        @SerializedName("CommKey")
        val commKey: String?,

        @SerializedName("Url")
        val url: String?
    )
}
