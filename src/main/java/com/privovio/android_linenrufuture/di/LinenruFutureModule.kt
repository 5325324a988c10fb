package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.cmnotification.PushNotificationParser
import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import org.koin.dsl.module

val linenruFutureModule = module {

    single<EnRuFutureLoginHelper> {
        EnRuFutureLoginHelper(
            context = get()
        )
    }

    // factory: each injection gets a new parser, unlike the single login helper.
    factory<DynamicLinkParser> {
        DynamicLinkParser(
            context = get(),
            concurrency = get()
        )
    }

    factory<PushNotificationParser> {
        PushNotificationParser(get())
    }

    // The endpoint is Constant.domain with an https scheme and a trailing slash.
    single<CustomGroupSetting> {
        CustomGroupSetting(
            isPublic = Constant.isGroupPublic,
            apiEndpoint = "https://${Constant.domain}/"
        )
    }
}
