/*
 * Serves member info from the local database and asks the profile web service only for ids the
 * database lacks. getMemberInfo reads the stored rows, fetches any missing ids, stores them
 * through insertToDataBase with a 30-minute expiry, then queries the database again. The returned
 * list therefore always comes from the database. runCatching turns network or database exceptions
 * into a failed Result.
 */
package com.privovio.community.model.profile

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.memberinfo.MemberInfoEntity
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl internal constructor(
    internal val profileWeb: ProfileWeb,
    val communityDatabase: CommunityDatabase,
    val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ProfileRepository {

    companion object {
        /**
         * Only these three fields are requested, and MemberInfoData models just id, nickname and
         * image.
         */
        private val queryFields = setOf(UserGraphQLInfo.ID, UserGraphQLInfo.NickName, UserGraphQLInfo.Image)
        /**
         * 30 minutes is 1,800,000 ms.
         */
        private val memberCacheDurationMillis = TimeUnit.MINUTES.toMillis(30L)
    }

    @Suppress("FunctionName")
    override suspend fun getMemberInfo(
        memberIds: List<Long>
    ): Result<List<MemberInfoEntity>> {
        return withContext(dispatcherProvider.compute()) {
            kotlin.runCatching {
                // One timestamp is taken and reused for both database queries.
                val now = Calendar.getInstance().timeInMillis
                // Duplicates are removed so each id is looked up and requested once, e.g. [5, 5,
                // 7] becomes [5, 7].
                val distinctMemberIds = memberIds.distinct()

                var memberInfoEntities = communityDatabase.memberInfoDao().queryAll(
                    memberIds = distinctMemberIds,
                    nowTime = now
                )
                val dbMemberIds = memberInfoEntities.map { it.memberId }
                // When every id is already stored, the first query result is returned and no
                // network call is made.
                if (!dbMemberIds.containsAll(distinctMemberIds)) {
                    // need query not exist memberInfo
                    val missMemberIds = distinctMemberIds.filter { !dbMemberIds.contains(it) }
                    memberInfoEntities = if (missMemberIds.isEmpty()) {
                        listOf()
                    } else {
                        // The TypeToken keeps the generic List<MemberInfoData> type so Gson can
                        // parse the list at runtime.
                        val type = object : TypeToken<List<MemberInfoData>>() {}.type
                        // getOrThrow rethrows a failed fetch, so runCatching yields a failure and
                        // nothing is inserted.
                        val memberInfoList = profileWeb.getUserGraphQLInfo<MemberInfoData>(
                            missMemberIds,
                            queryFields,
                            type
                        ).getOrThrow()

                        //insert into Database
                        insertToDataBase(memberInfoList)

                        // The second query returns the earlier rows and the new ones together. An
                        // id the service did not return, or returned with a null id, stays absent,
                        // so the list can be shorter than the input.
                        communityDatabase.memberInfoDao().queryAll(
                            memberIds = distinctMemberIds,
                            nowTime = now
                        )
                    }
                }
                memberInfoEntities
            }
        }
    }

    /**
     * Time at which a member info cached now expires.
     */
    private fun getMemberExpiredTime(): Long {
        val calendar = Calendar.getInstance()
        // Expiry is the current time plus the duration, e.g. 1,000,000 becomes 2,800,000.
        calendar.timeInMillis = calendar.timeInMillis + memberCacheDurationMillis
        return calendar.timeInMillis
    }

    private suspend fun insertToDataBase(memberInfoList: List<MemberInfoData>) {
        // NonCancellable lets the insert finish even if the caller is cancelled after the fetch
        // has succeeded.
        withContext(NonCancellable + dispatcherProvider.compute()) {
            // Records with a null id are dropped, and this filter is what makes the !! below hold.
            val entities = memberInfoList.filter {
                it.memberId != null
            }.map {
                MemberInfoEntity(
                    memberId = it.memberId!!,
                    nickname = it.nickname.orEmpty(),
                    avatarImage = it.avatarImage.orEmpty(),
                    expiredTime = getMemberExpiredTime()
                )
            }
            // All fetched members are written in one batch insert.
            communityDatabase.memberInfoDao().insert(entities.toTypedArray())
        }
    }
}
