/*
 * Checks the code through the repository on the IO dispatcher and reduces the response to a single
 * boolean.
 */
package com.privovio.community_white_list.usecase

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community_white_list.datasource.BindPhoneRepository
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import kotlinx.coroutines.withContext

class SendVerifyCodeUseCaseImpl(
    private val bindPhoneRepository: BindPhoneRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : SendVerifyCodeUseCase {
    override suspend fun invoke(cellphoneNumber: String, verifyCode: String): Result<Boolean> {
        return withContext(dispatcherProvider.io()) {
            bindPhoneRepository
                .checkVerifyCode(verifyCode = verifyCode, cellphoneNumber = cellphoneNumber)
                .map { it.isSuccess ?: false }
        }
    }
}
