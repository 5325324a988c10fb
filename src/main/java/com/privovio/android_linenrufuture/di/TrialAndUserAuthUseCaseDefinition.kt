/*
 * Combines the login user-auth use case and the trial countdown use case into
 * TrialAndUserAuthUseCaseImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialAndUserAuthUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.TrialCountdownUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LoginUserAuthUseCase is also resolved by MarqueeDataUseCaseDefinition; the two get the same
 * object only when it is bound as single or scoped.
 */
val TrialAndUserAuthUseCaseDefinition: Scope.(parameters: DefinitionParameters) -> TrialAndUserAuthUseCaseImpl =
    {
        TrialAndUserAuthUseCaseImpl(
            userAuthUseCase = get<LoginUserAuthUseCase>(),
            trialCountdownUseCase = get<TrialCountdownUseCase>(),
        )
    }
