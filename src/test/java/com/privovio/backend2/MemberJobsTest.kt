/*
 * Runs three member flows against StandIn with the real SDK services. The first is a cellphone
 * sign-up that reads the verify code from StandIn, trades it for a registration code and finishes
 * with a password. The second is a web access token redirect that signs a page in only once. The
 * third sets price alerts and push switches that must read back as set. The last two tests call
 * login first, so their calls carry the member's tokens.
 */
package com.privovio.backend2

import com.privovio.accessweb.model.WebAccessTokenRepositoryImpl
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.backend2.profile.service.ProfileWeb
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StandIn

class MemberJobsTest : BackendTest() {

    @Test
    fun signUpByCellphoneWithItsVerifyCodeThenLogIn() = runBlocking {
        val profile = web<ProfileWeb>()
        profile.signUpByPhone("0911222333").getOrThrow()
        // The code is looked up with 886 prepended to the number. Quote characters are trimmed
        // from the answer before the code is used.
        val code = StandIn.call("verifyCode", "target" to "886911222333").trim('"')
        val registration = profile.getRegistrationCodeByPhone(code, "0911222333").getOrThrow().registrationCode
        profile.signUpCompleteByPhone("0911222333", registration, "password123").getOrThrow()

        assertTrue(web<IdentityProviderWeb>().loginByCellphone("0911222333", "485b1cf8e53c6e6817e2ed202bff9cf5").isSuccess)
        // A second sign-up with the now-registered number must fail.
        assertTrue(profile.signUpByPhone("0911222333").isFailure)
    }

    @Test
    fun webPageOpensSignedInOnceThroughTheWebAccessToken() = runBlocking {
        login()
        val url = WebAccessTokenRepositoryImpl(setting, web<CommonWeb>()).getRedirectUrl("https://www.articles.example/notes/1").getOrThrow()
        // Redirects are not followed, so each response's own status and Location header can be
        // checked.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        // Each call requests the same URL again and closes the response through use.
        val open = { client.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.header("Location") } }

        assertEquals(302 to "https://mobile.service.example/notes/1", open())
        // The same URL opened a second time is refused with 401, so the signed-in link works once.
        assertEquals(401, open().first)
    }

    @Test
    fun priceAlertsAndPushSwitchesKeepWhatTheMemberSet() = runBlocking {
        login()
        val notification = web<Notification2Web>()
        notification.insertMonitor("TXF1", 2, 17800.0).getOrThrow()
        val alert = notification.getMonitorList().getOrThrow().single()
        // A delta of 0.0 requires the stored target price to come back exactly.
        assertEquals(17800.0, alert.condition!!.targetPrice!!, 0.0)
        notification.updateMonitorPushNotification(alert.conditionId!!, false).getOrThrow()
        assertFalse(notification.getMonitorList().getOrThrow().single().isNeedPush!!)

        // first throws if the branch settings hold no entry with pushSettingId 88, so the read
        // also checks that the setting exists.
        notification.updateBranchFcm(88, false).getOrThrow()
        assertFalse(notification.getBranchFcm().getOrThrow().first { it.pushSettingId == 88 }.isNeedPush!!)
        assertTrue(notification.deleteMonitor(alert.conditionId!!).isSuccess)
        assertTrue(notification.getMonitorList().getOrThrow().isEmpty())
    }
}
