/*
 * Builds the crawl-setting web client as a Koin definition function. It pulls the app setting, the
 * production crawl-setting service and the shared Gson from the scope by qualifier. It then wraps
 * them in a CrawlSettingWebImpl with a fixed base host.
 */
package com.privovio.backend2.crawlsetting.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crawlsetting.service.CrawlSettingService
import com.privovio.backend2.crawlsetting.service.CrawlSettingWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Typed as a two-argument function returning Any, so the shared instance can be passed where Koin
 * expects a definition lambda.
 */
class CrawlSettingWebFactory : Function2<Scope, DefinitionParameters, Any> {

    companion object {
        /**
         * 產生唯一一個 instance.
         */
        val instance: CrawlSettingWebFactory = CrawlSettingWebFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        val setting: Setting = scope.get(
            clazz = Setting::class,
            qualifier = BACKEND2_SETTING
        )
        val service: CrawlSettingService =
            scope.get(
                clazz = CrawlSettingService::class,
                qualifier = BACKEND2_CRAWL_SETTING_PRODUCTION
            )
        val gson: Gson = scope.get(
            clazz = Gson::class,
            qualifier = BACKEND2_GSON
        )
        return CrawlSettingWebImpl(
            baseHost = "https://datateamapi.example/",
            setting = setting,
            service = service,
            gson = gson
        )
    }
}
