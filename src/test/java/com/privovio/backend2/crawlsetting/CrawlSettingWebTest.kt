/*
 * Checks the certificate status reported for a user key, per bank, through CrawlSettingWeb. The
 * crawl-setting service is registered under the production qualifier. The web object is built by a
 * factory. The test logs in, then resolves the web object.
 */
package com.privovio.backend2.crawlsetting

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.crawlsetting.di.BACKEND2_CRAWL_SETTING_PRODUCTION
import com.privovio.backend2.crawlsetting.di.CrawlSettingWebFactory
import com.privovio.backend2.crawlsetting.service.CrawlSettingService
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit

class CrawlSettingWebTest : BackendTest() {
    private lateinit var web: CrawlSettingWeb

    @Before
    fun loadModule() {
        loadKoinModules(module {
            // The service comes from the shared Retrofit registered under BACKEND2_RETROFIT, so it
            // shares that instance's configuration.
            single(BACKEND2_CRAWL_SETTING_PRODUCTION) { get<Retrofit>(BACKEND2_RETROFIT).create(CrawlSettingService::class.java) }
            // CrawlSettingWebFactory.instance receives the Koin scope and the definition
            // parameters. The cast binds the result under CrawlSettingWeb, the type web()
            // resolves.
            single { CrawlSettingWebFactory.instance(this, it) as CrawlSettingWeb }
        })
        login()
        web = web()
    }

    @Test
    fun caStatus_isTheBankStatusOfTheUserKey() = runBlocking {
        // Each key gives one status string: "user-ok" is Valid at Cathay, "user-pending" is
        // Applying at Taishin, and "user-expired" reads NotApplied.
        assertEquals("Valid", web.getCathayCaStatus("user-ok").getOrThrow())
        assertEquals("Applying", web.getTaishinCaStatus("user-pending").getOrThrow())
        assertEquals("NotApplied", web.getTaishinCaStatus("user-expired").getOrThrow())
    }
}
