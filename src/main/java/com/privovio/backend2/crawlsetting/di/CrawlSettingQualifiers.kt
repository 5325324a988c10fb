package com.privovio.backend2.crawlsetting.di

import org.koin.core.qualifier.named

/**
 * Qualifier of the [com.privovio.backend2.crawlsetting.service.CrawlSettingService] that talks to
 * the production crawl-setting host.
 */
val BACKEND2_CRAWL_SETTING_PRODUCTION = named("backend2_crawl_setting_production")
