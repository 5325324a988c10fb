/*
 * Builds ForumOceanWebImpl from the ForumOceanService, the BACKEND2_SETTING Setting and the
 * BACKEND2_GSON Gson.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumocean.service.ForumOceanService
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.ForumOceanWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ForumOceanScopeModule registers this definition with override = true, so it replaces any earlier
 * ForumOceanWeb binding in that scope.
 */
val ForumOceanWebDefinition: Scope.(parameters: DefinitionParameters) -> ForumOceanWeb = {
    ForumOceanWebImpl(
        service = get<ForumOceanService>(),
        setting = get<Setting>(qualifier = BACKEND2_SETTING),
        gson = get<Gson>(qualifier = BACKEND2_GSON)
    )
}
