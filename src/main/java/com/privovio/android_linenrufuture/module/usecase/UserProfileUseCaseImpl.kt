/*
 * Holds the user's profile as a StateFlow of snapshots for the UI, built from shared-preference
 * fields plus the authorization type and expiry from the login auth use case. Nickname and photo
 * changes go to the repository first. Only on success is the returned value saved locally and a
 * complete new snapshot emitted. fetchUserProfileData emits a snapshot from local data alone.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.extension.getAuthExpiredDateFormat
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepository
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.more.UserProfileViewData
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 個人資料 use case
 */
internal class UserProfileUseCaseImpl(
    private val userInformationSharedPreference: UserInformationSharedPreference,
    private val userProfileRepository: UserProfileRepository,
    private val userAuthUseCase: LoginUserAuthUseCase,
    ) : UserProfileUseCase{

    /**
     * 要輸出UI的 資料 (複寫屬性)
     */
    override val outputUserProfileViewDataFlow: MutableStateFlow<UserProfileViewData> =
        MutableStateFlow(UserProfileViewData("", "", "", EnRuFutureAuthorizationType.FREE, null))

    /**
     * Both profile properties read and write the shared preferences directly with no cached copy,
     * so every read returns the currently stored value.
     */
    override var nickname: String
        get() = userInformationSharedPreference.nickName
        set(value) {
            userInformationSharedPreference.nickName = value
        }

    override var headImagePath: String
        get() = userInformationSharedPreference.headImagePath
        set(value) {
            userInformationSharedPreference.headImagePath = value
        }

    /**
     * 變更暱稱
     * @param nickName String
     */
    override suspend fun changeNickName(nickName: String): Result<String> {
        // Local state changes only after this call succeeds.
        val changeResult = userProfileRepository.changeNickName(nickName)

        if (changeResult.isFailure){
            // A failure is passed back unchanged, leaving the preferences and the flow as they
            // were.
            return changeResult
        }

        // Because of !!, a success carrying null would throw here instead of returning.
        val resultNickName = changeResult.getOrNull()!!

        //變更暱稱
        nickname = resultNickName
        // The whole snapshot is rebuilt, with account, type and expiry read afresh. The name shown
        // is the repository's returned value, which need not match the argument.
        outputUserProfileViewDataFlow.emit(
            UserProfileViewData(nickName = resultNickName, account = getAccount(), authType = getUserAuthorizationType(), expiredDate = updateAuthExpiredDate(), headImageUrl = headImagePath)
        )

        return Result.success(resultNickName)
    }

    /**
     * 變更頭像
     * @param imageFile File
     */
    override suspend fun changeUserPhoto(imageFile: File): Result<String> {
        val changeResult = userProfileRepository.changeUserPhoto(imageFile)

        if (changeResult.isFailure){
            return changeResult
        }

        val resultPhotoPath = changeResult.getOrNull()!!


        //變更圖片路徑
        headImagePath = resultPhotoPath
        // As with the nickname, the path that is stored and emitted is the string the repository
        // returned.
        outputUserProfileViewDataFlow.emit(
            UserProfileViewData(headImageUrl = resultPhotoPath, account = getAccount(), nickName = nickname, authType = getUserAuthorizationType(), expiredDate = updateAuthExpiredDate())
        )
        return Result.success(resultPhotoPath)
    }



    /**
     * Only local sources and the auth use case are read here. No repository call is made.
     */
    override suspend fun fetchUserProfileData() {
        val data = UserProfileViewData(
            account = getAccount(),
            nickName = nickname,
            authType = getUserAuthorizationType(),
            expiredDate = updateAuthExpiredDate(),
            headImageUrl = headImagePath
        )
        Logg.debugLog(TAG, "fetchUserProfileData $data")
        outputUserProfileViewDataFlow.emit(data)
    }

    /**
     * 取得帳號
     * @return String
     */
    private fun getAccount() = userInformationSharedPreference.account

    private suspend fun updateAuthExpiredDate(): String{
        // A null expiry falls back to the current moment, so the formatted string then shows the
        // time of this call.
        val expiredDate = userAuthUseCase.getUserAuthExpiredDate()?: Date()
        Logg.debugLog(TAG,"getFormatExpiredDateString $expiredDate")
        val getFormatExpiredDateString = expiredDate.getAuthExpiredDateFormat()
        // Every snapshot build rewrites the cached expiry string as a side effect.
        userInformationSharedPreference.authExpiredDate = getFormatExpiredDateString

        return getFormatExpiredDateString
    }

    private fun getUserAuthorizationType(): EnRuFutureAuthorizationType = userAuthUseCase.getUserEnRuFutureAuthorizationType()

    companion object{
        private const val TAG = "UserProfileUseCase"
    }

}
