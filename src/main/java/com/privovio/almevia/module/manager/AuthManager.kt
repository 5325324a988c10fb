/*
 * Keeps an in-memory cache of Authorization records, keyed by authorization type and subject id
 * and guarded by a mutex. Entries are only added by getAuthFromService, which asks AuthProvider
 * and stores the result; fetchAuthorization runs many of those calls at the same time. The read
 * methods only return cache contents, so they return nothing until a fetch has succeeded.
 * getAuthTypeAndExpiredTime turns the MOBILE_PAID entry for this app's id into an AuthType and an
 * expiry date.
 */
package com.privovio.almevia.module.manager

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.provider.rule.AuthProvider
import com.privovio.almevia.module.variable.Authorization
import com.privovio.almevia.module.variable.loginlibraryenum.AuthType
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class AuthManager(
    private val backendSetting: Setting,
    private val authProvider: AuthProvider
) {

    /**
     * This plain mutable map is not thread-safe by itself, so every read and write in this class
     * goes through the mutex.
     */
    private val authCache = mutableMapOf<CacheKey, Authorization>()

    private val mutex = Mutex()


    suspend fun getAllAuthFromCache(): Map<Pair<AuthorizationType, Long>, Authorization> {
        mutex.withLock {
            return authCache.mapKeys { (key: CacheKey, _: Authorization) ->
                key.type to key.subjectId
            }
        }
    }

    suspend fun getAuthFromCache(type: AuthorizationType, subjectId: Long): Authorization? {
        mutex.withLock {
            return authCache[CacheKey(type, subjectId)]
        }
    }

    suspend fun getAuthFromService(type: AuthorizationType, subjectId: Long): Result<Unit> {
        return authProvider.getAuth(
            type = type,
            subjectId = subjectId
        ).mapCatching { auth ->
            val key = CacheKey(
                type = type,
                subjectId = subjectId
            )
            // The provider call runs outside the lock, so concurrent fetches do not wait on one
            // another; only the map write is locked. A failure from the provider stays inside the
            // returned Result.
            mutex.withLock {
                authCache[key] = auth
            }
        }
    }

    /**
     * Asks the server for every type's subjects at once; the first failure is thrown (as the
     * LoginErrorException the provider gave).
     */
    suspend fun fetchAuthorization(typeWithSubjectIds: Map<AuthorizationType, List<Long>>) = coroutineScope {
        // For example, {MOBILE_PAID: [1, 2]} starts two async calls. getOrThrow turns a failed
        // Result into an exception, which cancels the other calls in this coroutineScope and is
        // rethrown.
        typeWithSubjectIds.flatMap { (type, subjectIds) ->
            subjectIds.map { subjectId -> async { getAuthFromService(type, subjectId).getOrThrow() } }
        }.awaitAll()
    }

    /**
     * 用戶在手機 APP 上從 自己有沒有有效付費權益，判斷出來哪個種類的 Auth
     * 如果沒有 Auth 資訊回傳 UNKNOWN 且 Expired date 為零
     */
    suspend fun getAuthTypeAndExpiredTime(): Pair<AuthType, Date> {
        mutex.withLock {
            val authKey = CacheKey(
                type = AuthorizationType.MOBILE_PAID,
                subjectId = backendSetting.appId.toLong()
            )
            val auth = authCache[authKey]
            val pair = if (auth == null) {
                null
            } else if (auth.isExpired) {
                //2. 有付費權益，但過期為非付費會員
                val expired = Date(auth.expireTime)
                Pair(AuthType.FREE, expired)
            } else {
                //1. 有付費權益，且未過期
                val expired = Date(auth.expireTime)
                Pair(AuthType.MOBILE, expired)
            }
            // With no cached entry the result is UNKNOWN with the epoch date. With an entry it is
            // FREE if isExpired is true, otherwise MOBILE, and both use the entry's expireTime.
            val defaultPair = Pair(AuthType.UNKNOWN, Date(0L))
            return pair ?: defaultPair
        }
    }

    data class CacheKey(
        val type: AuthorizationType,
        val subjectId: Long
    )
}
