/*
 * Builds the whitelist parameter object from five collaborators found in Koin: the remote config
 * repository, the AlmeVia shared preference manager, the member profile cache, the
 * user-information shared preference and the login auth use case.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.remoteconfig.RemoteConfigRepositoryImpl
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.whitelist.WhiteListParameterImpl
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.util.MemberProfileCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class WhiteListParameterDefinition :
    Function2<Scope, DefinitionParameters, WhiteListParameterImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): WhiteListParameterImpl {
        return WhiteListParameterImpl(
            remoteConfigRepository = scope.get<RemoteConfigRepositoryImpl>(),
            almeViaSharedPreferenceManager = scope.get<AlmeViaSharedPreferenceManager>(),
            memberProfileCache = scope.get<MemberProfileCache>(),
            userInformationSharedPreference = scope.get<UserInformationSharedPreference>(),
            userAuthUseCase = scope.get<LoginUserAuthUseCase>()
        )
    }

    companion object {
        /**
         * The definition holds no state, so this single object can be reused wherever the
         * definition function is expected.
         */
        val instance = WhiteListParameterDefinition()
    }
}
