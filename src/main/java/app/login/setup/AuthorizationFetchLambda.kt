/*
 * Starts, in the given scope, one authorization fetch per subject id plus the member profile and
 * account info refreshes, so they run concurrently, then suspends until all finish; a failure in
 * any of them ends the wait with that exception.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 確保取得全部授權.
 */
class AuthorizationFetchLambda(private val loginModule: LoginModule) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val allAuthorization = loginModule.authorizationTypeWithSubjectIds.map { (authorizationType, subjectIds) ->
            subjectIds.map { subjectId ->
                scope.async {
                    AuthFromServiceLambda(loginModule, authorizationType, subjectId).invoke()
                }
            }
        }.flatten()
        val otherApi = mutableListOf(
            scope.async {
                MemberProfileUpdateLambda(loginModule).invoke()
            },
            scope.async {
                AccountInfoUpdateLambda(loginModule).invoke()
            }
        )
        otherApi.plusAssign(allAuthorization)
        // Example: two types with three and one subject ids give four authorization jobs plus the
        // two profile jobs, six in all.
        otherApi.awaitAll()
    }
}
