/*
 * Registers the Retrofit service and the web wrapper built on it as Koin singletons, each created
 * by its factory.
 */
package com.privovio.backend2.mobileocean.di

import com.privovio.backend2.mobileocean.service.MobileOceanService
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import org.koin.dsl.module

val mobileOceanServiceModule = module {
    single<MobileOceanService>(definition = MobileOceanServiceFactory.instance)
    single<MobileOceanWeb>(definition = MobileOceanWebFactory.instance)
}
