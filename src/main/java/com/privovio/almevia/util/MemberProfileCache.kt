/*
 * Keeps a member profile saved in SharedPreferences and in step with MemberProfileManager.
 * Construction reads every stored field into a MemberProfileData and hands it to the manager, so
 * the manager starts from the last saved state. The update method either fetches fresh data
 * through the manager and writes it to preferences, or changes preferences and then pushes the
 * result to the manager. readProfile and saveProfile share one set of key strings, so any key
 * added or renamed must change in both.
 */
package com.privovio.almevia.util

import android.content.SharedPreferences
import com.privovio.almevia.module.manager.MemberProfileManager
import com.privovio.almevia.module.variable.MemberProfileData

/**
 * 會員簡介資料的快取(SharedPreferences)
 */
class MemberProfileCache(
    private val sharedPreferences: SharedPreferences,
    private val profileManager: MemberProfileManager
) {

    /**
     * Selects what update() does: MemberProfile, AccountInfo and Login fetch through the manager
     * and persist the result; FromLocal reloads the manager from preferences; GalviLor sets a
     * cellphone on the current profile.
     */
    sealed class Update {
        object MemberProfile : Update()
        object AccountInfo : Update()
        data class Login(val memberPk: Int) : Update()
        object FromLocal : Update()

        data class GalviLor(val cellphone: String) : Update()
    }

    companion object {}

    /**
     * Runs on construction, so the manager already holds the stored profile before getData or
     * update is called.
     */
    init {
        val profile = readProfile(sharedPreferences)
        profileManager.updateFromSharedPreferences(profile)
    }

    /**
     * 讀取快取
     * @return MemberProfileData
     */
    fun readProfile(preferences: SharedPreferences): MemberProfileData {
        // Missing keys fall back to defaults: on a fresh install memberPk and channelId read as
        // -1, booleans as false, most strings as empty, and fbEmail and channelImagePath as null;
        // the ?: "" guards turn a null from getString into an empty string.
        return MemberProfileData(
            preferences.getInt("login_library_member_profile_member_pk_key", -1),
            preferences.getString("login_library_member_profile_nick_name_key", "")
                ?: "",
            preferences.getString(
                "login_library_member_profile_head_image_path_key",
                ""
            )
                ?: "",
            preferences.getBoolean(
                "login_library_member_profile_has_binding_login_email_key",
                false
            ),
            preferences.getString("login_library_member_profile_login_email_key", "")
                ?: "",
            preferences.getBoolean(
                "login_library_member_profile_has_unverified_contact_email_key",
                false
            ),
            preferences.getString(
                "login_library_member_profile_constact_email_key",
                ""
            )
                ?: "",
            preferences.getBoolean(
                "login_library_member_profile_has_bind_fb_key",
                false
            ),
            preferences.getString("login_library_member_profile_fb_url_key", "")
                ?: "",
            preferences.getString("login_library_member_profile_fb_email_key", null),
            preferences.getBoolean(
                "login_library_member_profile_is_use_fb_image_key",
                false
            ),
            preferences.getString(
                "login_library_member_profile_fb_image_path_key",
                ""
            )
                ?: "",
            preferences.getBoolean(
                "login_library_member_profile_has_binding_cellphone_key",
                false
            ),
            preferences.getString("login_library_member_profile_cellphone_key", "")
                ?: "",
            preferences.getString(
                "login_library_member_profile_register_time_key",
                ""
            )
                ?: "",
            preferences.getLong("login_library_member_profile_channelId_key", -1),
            preferences.getString(
                "login_library_member_profile_channelImagePath_key",
                null
            )
        )
    }

    /**
     * Writes all 17 fields through one editor as a single batch; each key must equal the one
     * readProfile reads, or the value is saved but never loaded back.
     */
    fun saveProfile(preferences: SharedPreferences,data: MemberProfileData) {
        val edit = preferences.edit()
        edit.putInt(
            "login_library_member_profile_member_pk_key",
            data.memberPk
        )
        edit.putString(
            "login_library_member_profile_nick_name_key",
            data.nickName
        )
        edit.putString(
            "login_library_member_profile_head_image_path_key",
            data.headImagePath
        )
        edit.putBoolean(
            "login_library_member_profile_has_binding_login_email_key",
            data.hasBindingLoginEmail
        )
        edit.putString(
            "login_library_member_profile_login_email_key",
            data.loginEmail
        )
        edit.putBoolean(
            "login_library_member_profile_has_unverified_contact_email_key",
            data.hasUnverifiedContactEmail
        )
        edit.putString(
            "login_library_member_profile_constact_email_key",
            data.contactEmail
        )
        edit.putBoolean(
            "login_library_member_profile_has_bind_fb_key",
            data.hasBindFb
        )
        edit.putString(
            "login_library_member_profile_fb_url_key",
            data.fbUrl
        )
        edit.putString(
            "login_library_member_profile_fb_email_key",
            data.fbEmail
        )
        edit.putBoolean(
            "login_library_member_profile_is_use_fb_image_key",
            data.isUseFbImage
        )
        edit.putString(
            "login_library_member_profile_fb_image_path_key",
            data.fbImagePath
        )
        edit.putBoolean(
            "login_library_member_profile_has_binding_cellphone_key",
            data.hasBindingCellphone
        )
        edit.putString(
            "login_library_member_profile_cellphone_key",
            data.cellphone
        )
        edit.putString(
            "login_library_member_profile_register_time_key",
            data.registerTime
        )
        edit.putLong("login_library_member_profile_channelId_key", data.channelId)
        edit.putString(
            "login_library_member_profile_channelImagePath_key",
            data.channelImagePath
        )
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors, so a readProfile right after sees the new values.
        edit.apply()
    }

    /**
     * 清除快取
     */
    fun clearCache() {
        // Saving defaults and then reading them back leaves preferences and the manager holding
        // the same empty profile; without the reload the manager would keep the previous member.
        saveProfile(preferences = sharedPreferences, data = MemberProfileData())
        val profile = readProfile(sharedPreferences)
        profileManager.updateFromSharedPreferences(profile)
    }

    /**
     * 取得目前的會員簡介資料
     * @return MemberProfileData
     */
    fun getData(): MemberProfileData {
        // Returns the manager's copy, not a fresh read of preferences, so it reflects whatever the
        // manager last received.
        return profileManager.getMemberProfileData()
    }

    /**
     * 更新會員簡介資料
     * @param update MemberProfileCache.Update
     * @return Result<Unit>
     */
    suspend fun update(update: MemberProfileCache.Update): Result<Unit> {
        // Within this method only the FromLocal and GalviLor branches hand data to the manager;
        // the other three only persist what the manager returned.
        return when(update){
            is Update.MemberProfile -> {
                val result = profileManager.getMemberProfileFromService()
                saveResult(result)
            }
            is Update.AccountInfo -> {
                val result = profileManager.getCellPhoneAccountInfo()
                saveResult(result)
            }
            is MemberProfileCache.Update.Login -> {
                val result = profileManager.updateFromLogin(update.memberPk)
                saveResult(result)
            }
            MemberProfileCache.Update.FromLocal -> {
                // Unlike the GalviLor branch this has no try, so an exception from reading
                // preferences is thrown rather than returned as a failure.
                val profile = readProfile(sharedPreferences)
                profileManager.updateFromSharedPreferences(profile)
                Result.success(Unit)
            }
            is MemberProfileCache.Update.GalviLor -> {
                try {
                    // Starts from the manager's current profile and changes only
                    // hasBindingCellphone (to true) and cellphone, so every other field is kept.
                    val copy = getData().copy(hasBindingCellphone = true,cellphone = update.cellphone)
                    saveProfile(sharedPreferences,copy)
                    // Pushes the copy straight to the manager instead of reading preferences back,
                    // so both hold the same values.
                    profileManager.updateFromSharedPreferences(copy)
                    Result.success(Unit)
                }catch (error:Throwable){
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * On success it saves the fetched profile and turns a throw from saving into a failure; on
     * failure it forwards the original exception. The manager is not updated here.
     */
    private fun saveResult(result: Result<MemberProfileData>): Result<Unit> {
        return if (result.isSuccess){
            try {
                val memberProfileData = result.getOrThrow()
                saveProfile(sharedPreferences,memberProfileData)
                Result.success(Unit)

            }catch (error:Throwable){
                Result.failure(error)
            }
        } else{
            val error = result.exceptionOrNull()!!
            Result.failure(error)
        }
    }
}
