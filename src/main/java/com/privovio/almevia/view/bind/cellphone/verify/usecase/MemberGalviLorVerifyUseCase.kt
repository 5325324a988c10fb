package com.privovio.almevia.view.bind.cellphone.verify.usecase

import com.privovio.almevia.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.almevia.util.MemberProfileCache
import com.privovio.backend2.profile.service.ProfileWeb

/**
 * Binding a cellphone to the member: the SMS code is sent again on request, and a right code links
 * the cellphone, which the member's cached profile then shows.
 */
class MemberGalviLorVerifyUseCase(
    private val getSmsCodeUseCase: GetSmsCodeUseCase,
    private val profileWeb: ProfileWeb,
    private val memberProfileCache: MemberProfileCache
) {
    suspend fun verify(cellphone: String, code: String): Result<Unit> =
        profileWeb.linkPhone(code = code, phone = cellphone).mapCatching {
            memberProfileCache.update(MemberProfileCache.Update.GalviLor(cellphone)).getOrThrow()
        }

    suspend fun resend(cellphone: String): Result<String> = getSmsCodeUseCase(cellphone)

    companion object {
        /** How long a sent code may be entered. */
        const val COUNT_DOWN_TIME_MAX = 90_000L

        /** How long after a code is sent another may be asked for. */
        const val RESEND_WAITING_TIME = 30_000L
    }
}
