/*
 * Declares a Koin module that registers two singletons, each built by calling a factory's shared
 * instance.
 */
package com.privovio.backend2.virtualassets.di

import com.privovio.backend2.virtualassets.service.VirtualAssetsWeb
import org.koin.dsl.module

val VirtualAssetsServiceModule = module {
    single { VirtualAssetsServiceFactory.instance.invoke(this, it) }
    single<VirtualAssetsWeb> { VirtualAssetsWebFactory.instance.invoke(this, it) }
}
