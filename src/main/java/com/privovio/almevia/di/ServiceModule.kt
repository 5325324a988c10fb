/*
 * Binds the device-token and cloud-message-token getter interfaces as Koin singletons, each built
 * by its own factory.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.async.IGetCloudMessageToken
import com.privovio.almevia.module.async.IGetDeviceToken
import org.koin.dsl.module

val loginServiceModule = module {
    single<IGetDeviceToken>(definition = DeviceTokenGetterFactory())

    single<IGetCloudMessageToken>(definition = CloudMessageTokenGetterFactory())
}
