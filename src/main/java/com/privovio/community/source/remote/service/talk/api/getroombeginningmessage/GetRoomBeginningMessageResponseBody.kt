/*
 * Holds a JSON reply describing a room's opening state, read by Gson through the SerializedName
 * keys, and converts it into a GetRoomBeginningMessage. Every property is nullable, so a key that
 * is absent from the reply leaves that property null. toRealResponse turns the integer codes for
 * room type, verify status and position into GetRoomBeginningMessage values. It copies both
 * message lists field by field into their GetRoomBeginningMessage counterparts and passes the
 * remaining scalars through unchanged. The conversion reads only the parsed properties and keeps
 * no state of its own, so calling it again gives an equal result.
 */
package com.privovio.community.source.remote.service.talk.api.getroombeginningmessage

import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Wire-format body for the room's opening view. statusCode, responseCode and responseMsg sit
 * beside the room data in the same JSON object, but only statusCode is carried into the converted
 * result.
 */
data class GetRoomBeginningMessageResponseBody(
    @SerializedName("Description")
    val description: String?,
    @SerializedName("LiveUrl")
    val liveUrl: String?,
    @SerializedName("RoomType")
    val roomType: Int?,
    @SerializedName("IsJoin")
    val isJoin: Boolean?,
    @SerializedName("IsVerify")
    val isVerify: Boolean?,
    @SerializedName("VerifyStatus")
    val verifyStatus: Int?,
    @SerializedName("MemberCount")
    val memberCount: Int?,
    @SerializedName("OnlineMemberCount")
    val onlineMemberCount: Int?,
    @SerializedName("Creator")
    val creator: String?,
    @SerializedName("Position")
    val position: Int?,
    @SerializedName("AdditionalMessages")
    val additionalMessages: List<AdditionalMessage?>?,
    @SerializedName("LastMessages")
    val lastMessages: List<LastMessage?>?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?
) : IWithError<GetRoomBeginningMessage> {
    /**
     * Builds the domain object in four steps: decode the three code fields, convert each message
     * list, then assemble the result. Any code outside its known range becomes null instead of
     * throwing, so an unexpected server value never aborts the conversion.
     */
    override fun toRealResponse(): GetRoomBeginningMessage {

        // Numeric codes sent by the server; unknown codes map to null
        val roomTypeTemp = when (roomType) {
            // Example: a roomType of 4 yields Live, while 0, 5 or a missing value all fall to the
            // else branch and give null.
            1 -> GetRoomBeginningMessage.RoomType.Official
            2 -> GetRoomBeginningMessage.RoomType.Vip
            3 -> GetRoomBeginningMessage.RoomType.Private
            4 -> GetRoomBeginningMessage.RoomType.Live
            else -> null
        }

        // The codes start at 1, so a verifyStatus of 0 is treated like an unknown code and yields
        // null, the same as a missing value.
        val verifyStatusTemp = when (verifyStatus) {
            1 -> GetRoomBeginningMessage.VerifyStatus.Reviewing
            2 -> GetRoomBeginningMessage.VerifyStatus.Pass
            3 -> GetRoomBeginningMessage.VerifyStatus.NotPass
            else -> null
        }

        // This mapping is separate from the roomType one although both use the codes 1 to 4. For
        // example, position 3 is Creator, while roomType 3 is Private.
        val positionTemp = when (position) {
            1 -> GetRoomBeginningMessage.Position.Normal
            2 -> GetRoomBeginningMessage.Position.Manager
            3 -> GetRoomBeginningMessage.Position.Creator
            4 -> GetRoomBeginningMessage.Position.Leave
            else -> null
        }

        // A null list stays null rather than becoming empty. A null element is kept, not dropped:
        // every safe call on it returns null, so it turns into an AdditionalMessage whose fields
        // are all null. For example, [null, m] gives two entries, and only the second carries
        // data.
        val additionalMessagesTemp = additionalMessages?.map { additionalMessage ->
            GetRoomBeginningMessage.AdditionalMessage(
                messageId = additionalMessage?.messageId,
                messageType = additionalMessage?.messageType,
                memberPK = additionalMessage?.memberPK,
                nickName = additionalMessage?.nickName,
                memberImage = additionalMessage?.memberImage,
                speakerType = additionalMessage?.speakerType,
                imageName = additionalMessage?.imageName,
                message = additionalMessage?.message,
                thumbnialHeight = additionalMessage?.thumbnialHeight,
                thumbnialName = additionalMessage?.thumbnialName,
                thumbnialWidth = additionalMessage?.thumbnialWidth,
                createTime = additionalMessage?.createTime,
                shareRoomId = additionalMessage?.shareRoomId,
                shareRoomName = additionalMessage?.shareRoomName,
                targetMemberPK = additionalMessage?.targetMemberPK,
                targetNickName = additionalMessage?.targetNickName,
                isPrivate = additionalMessage?.isPrivate,
                likeCount = additionalMessage?.likeCount,
                isLiked = additionalMessage?.isLiked,
                brokerageId = additionalMessage?.brokerageId,
                commKey = additionalMessage?.commKey,
                url = additionalMessage?.url
            )
        }

        // Follows the same rules as the additional messages: a null list gives null, and a null
        // element becomes a LastMessage with every field null, so the input and output lists
        // always have the same size and order.
        val lastMessagesTemp = lastMessages?.map { lastMessage ->
            GetRoomBeginningMessage.LastMessage(
                messageId = lastMessage?.messageId,
                messageType = lastMessage?.messageType,
                memberPK = lastMessage?.memberPK,
                nickName = lastMessage?.nickName,
                memberImage = lastMessage?.memberImage,
                speakerType = lastMessage?.speakerType,
                imageName = lastMessage?.imageName,
                message = lastMessage?.message,
                thumbnialHeight = lastMessage?.thumbnialHeight,
                thumbnialName = lastMessage?.thumbnialName,
                thumbnialWidth = lastMessage?.thumbnialWidth,
                createTime = lastMessage?.createTime,
                shareRoomId = lastMessage?.shareRoomId,
                shareRoomName = lastMessage?.shareRoomName,
                targetMemberPK = lastMessage?.targetMemberPK,
                targetNickName = lastMessage?.targetNickName,
                isPrivate = lastMessage?.isPrivate,
                likeCount = lastMessage?.likeCount,
                isLiked = lastMessage?.isLiked,
                brokerageId = lastMessage?.brokerageId,
                commKey = lastMessage?.commKey,
                url = lastMessage?.url
            )
        }

        // Nullable Booleans and counts are passed on unchanged, so a consumer has to tell a
        // missing value from false or 0 itself. responseCode and responseMsg are not arguments
        // here.
        return GetRoomBeginningMessage(
            description = description,
            liveUrl = liveUrl,
            roomType = roomTypeTemp,
            isJoin = isJoin,
            isVerify = isVerify,
            verifyStatus = verifyStatusTemp,
            memberCount = memberCount,
            onlineMemberCount = onlineMemberCount,
            creator = creator,
            position = positionTemp,
            additionalMessages = additionalMessagesTemp,
            lastMessages = lastMessagesTemp,
            statusCode = statusCode
        )

    }

    /**
     * One message entry in the AdditionalMessages array. Its keys and types match LastMessage one
     * for one, so a field added to one class has to be added to the other and to both mapping
     * blocks in toRealResponse.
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
     * One message entry in the LastMessages array. It is separate from AdditionalMessage but has
     * the same shape, and each of its fields is copied by name into
     * GetRoomBeginningMessage.LastMessage without any change.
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
