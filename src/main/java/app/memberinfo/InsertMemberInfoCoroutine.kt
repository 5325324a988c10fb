/*
 * Converts profile data into member-info database rows and inserts them in one DAO call, each row
 * carrying the same expiry read once from the repository.
 */
package app.memberinfo

import com.privovio.community.model.profile.MemberInfoData
import com.privovio.community.model.profile.ProfileRepositoryImpl
import com.privovio.community.source.local.memberinfo.MemberInfoEntity

/**
 * Stores the given members with a shared expiry time; entries without a member id are skipped.
 */
internal suspend fun ProfileRepositoryImpl.insertMemberInfo(
    memberInfoData: List<MemberInfoData>
) {
    val expireTime = memberExpiredTime
    // Entries with a null memberId are dropped, so three inputs with one null id yield two rows.
    memberInfoData.mapNotNull {
        val memberId = it.memberId ?: return@mapNotNull null
        MemberInfoEntity(
            memberId,
            it.nickname.orEmpty(),
            it.avatarImage.orEmpty(),
            expireTime
        )
    }.let { memberInfoEntities ->
        if (memberInfoEntities.isNotEmpty()) {
            communityDatabase.memberInfoDao().insert(*memberInfoEntities.toTypedArray())
        }
    }
}
