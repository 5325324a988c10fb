/*
 * Checks SDK rules against StandIn. Login fails with a plain password, the member id comes from
 * the identity token, and calls carry the access token until StandIn expires it and the refresh
 * token renews it. Server errors in three shapes come out as ServerException with the server's
 * code. Passwords go out as MD5 digests. A member starts unpaid and without a trial until
 * StandIn's setPaid and grantTrial calls.
 */
package com.privovio.backend2

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.trial.service.TrialWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import stubserver.StandIn

class MemberRulesTest : BackendTest() {

    @Test
    fun loginCarriesTheMemberAndItsTokenOnEachCallUntilRefusedThenTheRefreshTokenRenewsIt() = runBlocking {
        val identity = web<IdentityProviderWeb>()
        // Sending the plain password where the digest is expected is refused with code 1.
        val wrong = identity.loginByEmail("member@mail.example", "password123").exceptionOrNull()
        assertEquals(1, (wrong as ServerException).code)

        login()
        assertEquals("1001", setting.identityToken.memberId)
        assertTrue(identity.isTokenLatest().getOrThrow())
        assertEquals("Member One", web<CommonWeb>().getMemberProfile().getOrThrow().nickName)

        // After the tokens expire, Retrofit surfaces the 401 as HttpException, not
        // ServerException, and isTokenLatest turns to failure.
        StandIn.call("expireTokens", "guid" to setting.identityToken.memberGuid)
        val refused = web<CommonWeb>().getMemberProfile().exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
        assertTrue(identity.isTokenLatest().isFailure)

        // Only the access token is replaced; the identity and refresh tokens stay as login stored
        // them.
        setting.accessToken = AccessToken(identity.refreshToken(setting.refreshToken).getOrThrow().accessToken!!)
        assertTrue(web<CommonWeb>().getMemberProfile().isSuccess)
    }

    @Test
    fun serverErrorsBecomeServerExceptionsWithTheirCode() = runBlocking {
        val cellphone = CellphoneParam("886", "0911222333")
        // an error inside a 200 body
        assertTrue(web<CellphoneWeb>().getVerifyCode(cellphone).getOrThrow().isSuccess!!)
        val wrongCode = web<CellphoneWeb>().checkVerifyCode(cellphone, "000000").exceptionOrNull()
        assertEquals(103, (wrongCode as ServerException).code)
        // an error status with the error body, on a call that answers no content
        val profile = web<ProfileWeb>()
        assertTrue(profile.signUpByEmail("new@mail.example").isSuccess)
        // A wrong registration code on the email sign-up path answers code 1002.
        assertEquals(1002, (profile.getRegistrationCodeByEmail("000000", "new@mail.example").exceptionOrNull() as ServerException).code)
        // a result code that is not success
        val taken = web<CommonWeb>().registerByEmail("member@mail.example", "x").exceptionOrNull()
        // Registering an email that already exists answers result code 3.
        assertEquals(3, (taken as ServerException).code)
    }

    @Test
    fun passwordsAreSentAsTheirMd5() = runBlocking {
        // A new registration answers responseCode 1. The login that follows with the default
        // digest passes, which shows the plain password given at registration was hashed.
        assertEquals(1, web<CommonWeb>().registerByEmail("md5@mail.example", "password123").getOrThrow().responseCode)
        login("md5@mail.example", "482c811da5d5b4bc6d497ffa98491e38")

        // After the password changes to next-one, the old digest must fail at login.
        assertTrue(web<CellphoneWeb>().updatePassword("password123", false, "next-one").getOrThrow().isSuccess!!)
        assertTrue(web<IdentityProviderWeb>().loginByEmail("md5@mail.example", "482c811da5d5b4bc6d497ffa98491e38").isFailure)
    }

    @Test
    fun aMemberIsUnpaidWithoutTrialUntilTheStandInsOwnCall() = runBlocking {
        login()
        val authorization = web<AuthorizationWeb>()
        val trial = web<TrialWeb>()
        // Before any StandIn call, the seeded member has no paid authorization for app id 53, has
        // no trial for the key, and fails receipt verification.
        assertFalse(authorization.hasAuth(Type.MOBILE_PAID, 53).getOrThrow().hasAuthorization!!)
        assertFalse(trial.setQuotaUsageUse("YOUR_TRIAL_KEY").getOrThrow().hasTrialAuth!!)
        assertTrue(web<BillingWeb>().verifyGoogleInAppReceipt(InAppGoogleReceipt("token", "enru.monthly")).isFailure)

        val guid = setting.identityToken.memberGuid
        StandIn.call("setPaid", "guid" to guid)
        StandIn.call("grantTrial", "guid" to guid, "trialKey" to "YOUR_TRIAL_KEY", "quota" to 1)
        assertTrue(authorization.hasAuth(Type.MOBILE_PAID, 53).getOrThrow().hasAuthorization!!)
        assertTrue(authorization.getExpiredTime(Type.MOBILE_PAID, 53).getOrThrow().expiredTime > System.currentTimeMillis())
        // The trial was granted with a quota of 1: the first use grants trial access and the
        // second finds the quota spent.
        assertTrue(trial.setQuotaUsageUse("YOUR_TRIAL_KEY").getOrThrow().hasTrialAuth!!)
        assertFalse(trial.setQuotaUsageUse("YOUR_TRIAL_KEY").getOrThrow().hasTrialAuth!!)
    }
}
