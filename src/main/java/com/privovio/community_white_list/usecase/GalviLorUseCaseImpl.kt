/*
 * Runs the repository's galviLor call on the IO dispatcher and turns its response into VerifyInfo.
 * Any timing field the response lacks becomes zero. A failed Result is returned unchanged, because
 * Result.map only transforms successes.
 */
package com.privovio.community_white_list.usecase

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community_white_list.datasource.BindPhoneRepository
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import kotlinx.coroutines.withContext

class GalviLorUseCaseImpl(
    private val bindPhoneRepository: BindPhoneRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : GalviLorUseCase {
    override suspend fun invoke(cellphoneNumber: String): Result<VerifyInfo> {
        return withContext(dispatcherProvider.io()) {
            // For example, a response with verifyCodeDuration null and verifyCodeResendInterval 60
            // becomes VerifyInfo(duration = 0, resendInterval = 60).
            bindPhoneRepository.galviLor(cellphoneNumber = cellphoneNumber).map {
                VerifyInfo(
                    duration = it.verifyCodeDuration ?: 0,
                    resendInterval = it.verifyCodeResendInterval ?: 0
                )
            }
        }
    }
}
