/*
 * Checks the forecast activity for TXF1 through a PortalWebImpl built by hand. It takes the Koin
 * Gson, a PortalService made from the shared Retrofit, and the test's setting. The getter builds a
 * fresh instance on every access. The member forecasts, is refused a second time, then reads their
 * performance and the ranking.
 */
package com.privovio.backend2.portal

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.portal.service.PortalService
import com.privovio.backend2.portal.service.PortalWebImpl
import com.privovio.backend2.portal.service.api.ForecastValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import retrofit2.Retrofit

class PortalWebTest : BackendTest() {
    private val web
        get() = PortalWebImpl(getKoin().get(BACKEND2_GSON), getKoin().get<Retrofit>(BACKEND2_RETROFIT).create(PortalService::class.java), setting)

    /** A member forecasts once a period; settled periods count toward performance and the ranking. */
    @Test
    fun forecastOncePerPeriodAndScore() = runBlocking {
        login("second@mail.example")
        assertEquals(false, web.askMemberForecastStatus("TXF1").getOrThrow().hasForecast)
        assertEquals(true, web.joinActivity("TXF1", ForecastValue.Rise).getOrThrow().isSuccess)
        // A second forecast in the same period is refused with 409, even in the other direction.
        assertEquals(409, (web.joinActivity("TXF1", ForecastValue.Fall).exceptionOrNull() as ServerException).code)
        // The member guid comes from the identity token that login stored. It keys both
        // performance and ranking.
        val guid = setting.identityToken.memberGuid
        val performance = web.getMemberPerformance("TXF1", guid).getOrThrow()
        // Both figures are 2 for this member, which puts them above the other member with 1 in the
        // ranking check.
        assertEquals(2 to 2, performance.joinCount to performance.correctCount)
        // The ranking, fetched with arguments 5 and 0, lists members by correctCount, highest
        // first.
        assertEquals(listOf(guid to 2, "7b7e3c1a-0003-4c1e-9a10-000000001003" to 1), web.getRanking("TXF1", 5, 0).getOrThrow().map { it.memberGuid to it.correctCount })
    }
}
