/*
 * Adapts the app's login, profile, payment and remote-config sources to the WhiteListParameter
 * interface used by the community white list. Each user property is computed in its getter from
 * the injected source on every read. Every setter ignores the assigned value, so this class only
 * exposes that state and cannot change it.
 */
package com.privovio.android_linenrufuture.module.whitelist

import com.privovio.android_linenrufuture.model.remoteconfig.RemoteConfigRepositoryImpl
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.util.MemberProfileCache

/**
 * @param remoteConfigRepository remote config repo
 * @property almeViaSharedPreferenceManager Login sdk shared preference manager
 * @property memberProfileCache MemberProfile cache
 * @property userInformationSharedPreference UserInfo shared preference
 */
class WhiteListParameterImpl(
    remoteConfigRepository: RemoteConfigRepositoryImpl,
    private val almeViaSharedPreferenceManager: AlmeViaSharedPreferenceManager,
    private val memberProfileCache: MemberProfileCache,
    private val userInformationSharedPreference: UserInformationSharedPreference,
    private val userAuthUseCase: LoginUserAuthUseCase
) : WhiteListParameter {

    /**
     * Read once from remote config at construction, so later config changes are not seen unless
     * this var is reassigned.
     */
    override var emailDomainList: List<String> = remoteConfigRepository.getForumEmailWhitelist()

    override var userEmail: String
        get() = userInformationSharedPreference.userEmail
        set(value) {}
    /**
     * Backed by the cached member profile's hasBindingCellphone flag.
     */
    override var isGalviLor: Boolean
        get() = memberProfileCache.getData().hasBindingCellphone
        set(value) {}
    /**
     * True only for the automatic and manual cellphone login types.
     */
    override var isCellphoneLogin: Boolean
        get() = almeViaSharedPreferenceManager.nowLoginType == LoginType.AUTO_CELLPHONE || almeViaSharedPreferenceManager.nowLoginType == LoginType.CELLPHONE
        set(value) {}
    override var isGuest: Boolean
        get() = when (almeViaSharedPreferenceManager.nowLoginType) {
            // DEFAULT is treated as a guest login alongside AUTO_GUEST and GUEST.
            LoginType.DEFAULT, LoginType.AUTO_GUEST, LoginType.GUEST -> true
            else -> false
        }
        set(value) {}
    /**
     * Paid status comes from LoginUserAuthUseCase.isUserPaid on every read.
     */
    override var isVip: Boolean
        get() = userAuthUseCase.isUserPaid()
        set(value) {}
}
