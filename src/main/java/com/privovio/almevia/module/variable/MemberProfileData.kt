/*
 * Holds one member's profile as an immutable value whose defaults (-1 ids, empty strings, false
 * flags) stand for "not loaded yet". Each update overload returns a new copy instead of changing
 * this one. The MemberProfile and AccountInfo overloads fill separate groups of fields, so
 * applying both in either order gives the same combined profile. Both also reload memberPk from
 * the Setting held in Koin, while the Int overload sets it directly.
 */
package com.privovio.almevia.module.variable

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent.getKoin

/**
 * CMoney會員資料(來自api)
 *
 * @property memberPk 會員編號
 * @property nickName 暱稱
 * @property headImagePath 頭像Url
 * @property hasBindingLoginEmail 是否有綁定登入email
 * @property loginEmail 登入email帳號
 * @property hasUnverifiedContactEmail [contactEmail]未驗證
 * @property contactEmail 聯絡email
 * @property hasBindFb 是否有綁定Fb
 * @property fbUrl Fb網址
 * @property fbEmail Fb的email
 * @property isUseFbImage 是否有使用Fb圖像
 * @property fbImagePath Fb圖像Url
 * @property hasBindingCellphone 是否綁定手機事
 * @property cellphone 手機號碼
 * @property registerTime 註冊時間
 */
data class MemberProfileData(
    val memberPk: Int = -1,
    val nickName: String = "",
    val headImagePath: String = "",
    val hasBindingLoginEmail: Boolean = false,
    val loginEmail: String = "",
    val hasUnverifiedContactEmail: Boolean = false,
    val contactEmail: String = "",
    val hasBindFb: Boolean = false,
    val fbUrl: String = "",
    val fbEmail: String? = null,
    val isUseFbImage: Boolean = false,
    val fbImagePath: String? = "",
    val hasBindingCellphone: Boolean = false,
    val cellphone: String = "",
    val registerTime: String = "",
    val channelId: Long = -1,
    val channelImagePath: String? = null
) {
    /**
     * 更新[memberInfo]資料
     */
    internal fun update(memberInfo: MemberProfile): MemberProfileData {
        // Only the nickname, images, login email, Fb flags and channel come from memberInfo;
        // contact email, cellphone, register time and binding flags keep their current values.
        val channelIdFromMemberInfo = memberInfo.channelId
        val nickNameFromMemberInfo = memberInfo.nickName
        val imagePathFromMemberInfo = memberInfo.imagePath
        val emailFromMemberInfo = memberInfo.email
        val hasBindFbFromMemberInfo = memberInfo.hasBindedFb
        val useFbImageFromMemberInfo = memberInfo.isUseFbImage
        val fbImageFromMemberInfo = memberInfo.fBImage
        val channelImageFromMemberInfo = memberInfo.channelImage
        // memberPk comes from the Koin-registered Setting, not from memberInfo, so Koin must
        // already hold a Setting under BACKEND2_SETTING. A memberId that does not parse as an Int,
        // such as "abc", falls back to -1, the same as the default.
        val memberPkFromSetting = getKoin().get<Setting>(BACKEND2_SETTING).identityToken
            .memberId
            .toIntOrNull() ?: -1

        return copy(
            memberPk = memberPkFromSetting,
            nickName = nickNameFromMemberInfo,
            headImagePath = imagePathFromMemberInfo,
            loginEmail = emailFromMemberInfo,
            hasBindFb = hasBindFbFromMemberInfo,
            isUseFbImage = useFbImageFromMemberInfo,
            fbImagePath = fbImageFromMemberInfo,
            channelId = channelIdFromMemberInfo,
            channelImagePath = channelImageFromMemberInfo
        )
    }

    /**
     * 更新[cellphoneAccountInfo]資料
     */
    internal fun update(cellphoneAccountInfo: AccountInfo): MemberProfileData {
        // These fields from the account info do not overlap those set by the MemberProfile
        // overload, so neither update erases the other's data.
        val contactEmailFromCellphoneAccountInfo = cellphoneAccountInfo.contactEmail
        val hasLoginEmailFromCellphoneAccountInfo = cellphoneAccountInfo.hasBindingAccount
        val hasUnverifiedContactEmailFromCellphoneAccountInfo =
            cellphoneAccountInfo.hasUnverifiedContactEmail
        val fbEmailFromCellphoneAccountInfo = cellphoneAccountInfo.fbMail
        val fbUrlFromCellphoneAccountInfo = cellphoneAccountInfo.fbUrl
        val cellphoneFromCellphoneAccountInfo = cellphoneAccountInfo.cellphone
        // The binding flag is derived rather than read: an empty cellphone gives false, and any
        // non-empty value such as "0912" gives true.
        val hasBindingCellphoneFromCellphoneAccountInfo =
            cellphoneAccountInfo.cellphone.isNotEmpty()
        // registerTime is stored as the text from its toString, so the profile keeps a display
        // string rather than the original value.
        val registerTimeFromCellphoneAccountInfo =
            "${cellphoneAccountInfo.registerTime.toString()}"
        val memberPkFromSetting = getKoin().get<Setting>(BACKEND2_SETTING).identityToken
            .memberId
            .toIntOrNull() ?: -1

        return copy(
            memberPk = memberPkFromSetting,
            hasBindingLoginEmail = hasLoginEmailFromCellphoneAccountInfo,
            hasUnverifiedContactEmail = hasUnverifiedContactEmailFromCellphoneAccountInfo,
            contactEmail = contactEmailFromCellphoneAccountInfo,
            fbUrl = fbUrlFromCellphoneAccountInfo,
            fbEmail = fbEmailFromCellphoneAccountInfo,
            hasBindingCellphone = hasBindingCellphoneFromCellphoneAccountInfo,
            cellphone = cellphoneFromCellphoneAccountInfo,
            registerTime = registerTimeFromCellphoneAccountInfo
        )
    }

    /**
     * This overload sets memberPk straight from the caller without reading Setting, and every
     * other field stays as it was.
     */
    internal fun update(memberPk: Int): MemberProfileData {
        return copy(memberPk = memberPk)
    }
}
