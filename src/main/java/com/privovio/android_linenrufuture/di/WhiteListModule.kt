package com.privovio.android_linenrufuture.di

import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import org.koin.dsl.module

/**
 * 撰寫白名單參數
 * 一些模組會需要戴入這個資料
 */
val customWhiteListParamModule = module {
    // Bound to WHITE_LIST_PARAM so consumers asking for that qualifier receive it.
    single<WhiteListParameter>(qualifier = WHITE_LIST_PARAM, definition = WhiteListParameterDefinition.instance)
}
