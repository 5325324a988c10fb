/*
 * Asks the login module's member profile cache to refresh the member profile and rethrows any
 * failure from that update's result.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.util.MemberProfileCache

/**
 * 取得會員資訊 profile.
 */
class MemberProfileUpdateLambda(private val loginModule: LoginModule) : suspend () -> Unit {

    override suspend fun invoke() {
        loginModule.memberProfileCache.update(
            MemberProfileCache.Update.MemberProfile
        ).getOrThrow()
    }
}
