/*
 * Creates GetPushSettingAndSetAllEnableUseCaseImpl for Koin, giving it the ForumOceanRepository
 * taken from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.forum.GetPushSettingAndSetAllEnableUseCaseImpl
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetPushSettingAndSetAllEnableUseCaseDefinition :Function2<Scope, DefinitionParameters, GetPushSettingAndSetAllEnableUseCaseImpl>{
    /**
     * This uses the same repository lookup as FollowAuthorUseCaseDefinition. Whether the two use
     * cases share one repository object depends on how that binding is scoped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPushSettingAndSetAllEnableUseCaseImpl {
        return GetPushSettingAndSetAllEnableUseCaseImpl(
            scope.get<ForumOceanRepository>()
        )
    }

    companion object {
        val instance = GetPushSettingAndSetAllEnableUseCaseDefinition()
    }
}
