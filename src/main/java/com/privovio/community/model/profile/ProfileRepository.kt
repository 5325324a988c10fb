/*
 * Contract for looking up stored member info by id, with failure carried in the Result.
 */
package com.privovio.community.model.profile

import com.privovio.community.source.local.memberinfo.MemberInfoEntity

interface ProfileRepository {

    @Suppress("FunctionName")
    suspend fun getMemberInfo(
        memberIds: List<Long>
    ): Result<List<MemberInfoEntity>>
}
