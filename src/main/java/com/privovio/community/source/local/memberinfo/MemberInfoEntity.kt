/*
 * Room row for the member_info cache, keyed by memberId, holding a member's nickname and avatar
 * image plus the expiredTime that MemberInfoDao compares against the caller's current time.
 */
package com.privovio.community.source.local.memberinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = MemberInfoEntity.COMMUNITY_COMMENT_MEMBER_INFO_CACHE_TABLE_NAME)
data class MemberInfoEntity(
    @ColumnInfo(name = "member_id") @PrimaryKey
    val memberId: Long,
    @ColumnInfo(name = "nickname")
    val nickname: String,
    @ColumnInfo(name = "avatar_image")
    val avatarImage: String,
    @ColumnInfo(name = "expired_time")
    val expiredTime: Long
) {
    companion object {
        const val COMMUNITY_COMMENT_MEMBER_INFO_CACHE_TABLE_NAME = "member_info"
    }
}
