package com.privovio.android_linenrufuture.di

import org.koin.dsl.ScopeDSL

/**
 * 負責解析需要使用屬於 Forum Ocean domain scope 的物件
 */
val ForumOceanScopeModule: ScopeDSL.() -> Unit = {
    scoped(definition = ForumOceanServiceDefinition2)

    scoped(override = true, definition = ForumOceanWebDefinition)
}
