/*
 * Registers a Koin module that provides the app's login helper, link and push-notification
 * parsers, and custom group setting, each built by a separate definition object.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.cmnotification.PushNotificationParser
import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import org.koin.dsl.module

val linenruFutureModule = module {

    // Being single, every injection shares one login helper instance.
    single<EnRuFutureLoginHelper>(definition = EnRuFutureLoginHelperDefinition)

    // Being factory, each injection builds a fresh parser, as does the push parser below.
    factory<DynamicLinkParser>(definition = DynamicLinkParserDefinition)

    factory<PushNotificationParser>(definition = PushNotificationParserDefinition)

    single<CustomGroupSetting>(definition = CustomGroupSettingFactory.instance)
}
