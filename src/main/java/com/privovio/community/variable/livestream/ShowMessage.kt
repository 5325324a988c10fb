/*
 * Models one livestream chat message for display and converts the server's three message shapes
 * into it. Each Builder.build overload does the same steps. It unwraps every field of its input
 * and returns null as soon as one is missing. It then turns the creation time from seconds into a
 * Calendar and resolves the speaker code to a Sender. Finally it combines the sender with the raw
 * message type to pick a Type, whose getViewHolderResource supplies the layout id for the row.
 */
package com.privovio.community.variable.livestream

import com.privovio.community.R
import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

data class ShowMessage(
    val id: Long,
    val messageType: Type,
    val memberImageUrl: String,
    val senderId: Int,
    val senderType: Sender,
    val nickName: String,
    val content: String,
    val createTime: Calendar,
    val thumbnailHeight: Int?,
    val thumbnailWidth: Int?,
    val thumbnailUrl: String?,
    val imageUrl: String?,
    val isPrivate: Boolean,
    val targetMemberPk: Int?,
) {
    /**
     * Maps the numeric speaker code from the server; getTypeByValue falls back to NONE for any
     * code not listed, so an unknown value never throws.
     */
    enum class Sender(val type: Int) {
        NONE(0),
        OTHER(1),
        MANAGER(2),
        SELF(3),
        LEAVE(4);

        companion object {
            fun getTypeByValue(value: Int): Sender =
                values().firstOrNull() { it.type == value } ?: NONE
        }

    }

    /**
     * The sign of type carries direction: the builders give positive values to messages from SELF
     * and negative values to the same kinds from anyone else. getMessageType returns NONE for any
     * value with no entry.
     */
    enum class Type(val type: Int) {
        NONE(0) {
            override fun getViewHolderResource(): Int = 0
        },
        TEXT_OTHER(-1) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_text_other
        },
        IMAGE_OTHER(-2) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_image_other
        },
        STICKER_OTHER(-4) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_sticker_other
        },
        TEXT_ME(1) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_text_me
        },
        IMAGE_ME(2) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_image_me
        },
        /**
         * INVITED, BROKERAGE and NEWS have only positive values, so the builders reach them only
         * when the sender is SELF; these three and NONE return 0 instead of a layout resource.
         */
        INVITED(3) {
            override fun getViewHolderResource(): Int = 0
        },
        STICKER_ME(4) {
            override fun getViewHolderResource(): Int = R.layout.community_layout_livestream_chat_sticker_me
        },
        BROKERAGE(5) {
            override fun getViewHolderResource(): Int = 0
        },
        NEWS(6) {
            override fun getViewHolderResource(): Int = 0
        };

        /**
         * Every constant overrides this, so a new entry needs either a layout id or 0.
         */
        abstract fun getViewHolderResource(): Int

        companion object {
            fun getMessageType(value: Int): Type =
                values().firstOrNull { it.type == value } ?: NONE
        }
    }

    class Builder {
        /**
         * Converts epoch seconds into a Calendar with the Taiwan locale and the default time zone;
         * for example, 1 becomes timeInMillis 1000.
         */
        fun toCalendar(
            second: Long,
        ): Calendar = Calendar
            .getInstance(Locale.TAIWAN)
            .apply {
                timeInMillis = TimeUnit.SECONDS.toMillis(second)
            }

        /**
         * Requires every field of the message, including the image and thumbnail fields, even
         * though ShowMessage declares those nullable; any single missing field makes the whole
         * result null.
         */
        fun build(
            data: Message?,
        ): ShowMessage? {
            data ?: return null
            val id = data.messageId ?: return null
            val global = data.message ?: return null
            val roleId = data.messageType ?: return null
            val ownerId = data.memberPK ?: return null
            val senderType = data.speakerType ?: return null
            val avatarImagePath = data.memberImage ?: return null
            val userName = data.nickName ?: return null
            val image = data.imageName ?: return null
            val thumbnail = data.thumbnialName ?: return null
            val thumbnailWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPk = data.targetMemberPK ?: return null
            val commitTime = data.createTime ?: return null
            val timeCalendar = toCalendar(commitTime)
            val sender = Sender.getTypeByValue(senderType)
            // Messages not sent by oneself map to the negative type values
            val messageType = Type.getMessageType(
                (if (sender == Sender.SELF) 1
                else -1) * roleId
            )

            // Arguments are positional, so their order must follow the constructor;
            // thumbnailHeight is passed before thumbnailWidth because it is declared first.
            return ShowMessage(
                id,
                messageType,
                avatarImagePath,
                ownerId,
                sender,
                userName,
                global,
                timeCalendar,
                thumbnailHeight,
                thumbnailWidth,
                thumbnail,
                image,
                isPrivate,
                targetMemberPk
            )
        }

        /**
         * Applies the same unwrapping and type mapping as the Message overload to an
         * AdditionalMessage, and a null field likewise yields null.
         */
        fun build(data: GetRoomBeginningMessage.AdditionalMessage?): ShowMessage? {
            data ?: return null
            val id = data.messageId ?: return null
            val global = data.message ?: return null
            val roleId = data.messageType ?: return null
            val ownerId = data.memberPK ?: return null
            val avatarImagePath = data.memberImage ?: return null
            val userName = data.nickName ?: return null
            val image = data.imageName ?: return null
            val senderType = data.speakerType ?: return null
            val thumbnail = data.thumbnialName ?: return null
            val thumbnailWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPk = data.targetMemberPK ?: return null
            val commitTime = data.createTime ?: return null
            val timeCalendar = toCalendar(commitTime)
            val sender = Sender.getTypeByValue(senderType)
            val messageType = Type.getMessageType(
                (if (sender == Sender.SELF) 1
                else -1) * roleId
            )

            return ShowMessage(
                id,
                messageType,
                avatarImagePath,
                ownerId,
                sender,
                userName,
                global,
                timeCalendar,
                thumbnailHeight,
                thumbnailWidth,
                thumbnail,
                image,
                isPrivate,
                targetMemberPk
            )
        }

        /**
         * Same steps for a LastMessage; all three overloads must change together when a field or
         * the type mapping changes.
         */
        fun build(data: GetRoomBeginningMessage.LastMessage?): ShowMessage? {
            data ?: return null
            val id = data.messageId ?: return null
            val global = data.message ?: return null
            val roleId = data.messageType ?: return null
            val ownerId = data.memberPK ?: return null
            val avatarImagePath = data.memberImage ?: return null
            val userName = data.nickName ?: return null
            val senderType = data.speakerType ?: return null
            val image = data.imageName ?: return null
            val thumbnail = data.thumbnialName ?: return null
            val thumbnailWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPk = data.targetMemberPK ?: return null
            val commitTime = data.createTime ?: return null
            val timeCalendar = toCalendar(commitTime)
            val sender = Sender.getTypeByValue(senderType)
            val messageType = Type.getMessageType(
                (if (sender == Sender.SELF) 1
                else -1) * roleId
            )

            return ShowMessage(
                id,
                messageType,
                avatarImagePath,
                ownerId,
                sender,
                userName,
                global,
                timeCalendar,
                thumbnailHeight,
                thumbnailWidth,
                thumbnail,
                image,
                isPrivate,
                targetMemberPk,
            )
        }
    }
}
