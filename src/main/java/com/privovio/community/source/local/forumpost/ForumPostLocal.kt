/*
 * Room entity for one cached forum post, stored in the forumposts table and keyed by id. The
 * Calendar fields and the header, message and footer objects are not plain column types, so
 * storing them needs Room type converters such as the ones in the converters package.
 */
package com.privovio.community.source.local.forumpost

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar

@Entity(tableName = "forumposts")
data class ForumPostLocal(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "channel_id")
    val channelId: Long,
    @ColumnInfo(name = "create_time")
    val createTime: Calendar,
    @ColumnInfo(name = "update_time")
    val updateTime: Calendar,
    @ColumnInfo(name = "header")
    val header: PostHeader,
    @ColumnInfo(name = "message")
    val message: PostMessage,
    @ColumnInfo(name = "footer")
    val footer: PostFooter,
    @ColumnInfo(name = "is_delete")
    val isDelete: Boolean,
    @ColumnInfo(name = "is_announcement")
    val isAnnouncement: Boolean
)
