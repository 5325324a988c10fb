/*
 * Keeps one user's details in SharedPreferences through the base class's getValue and setValue.
 * Most keys end with the member GUID, so each member signed in on the device gets separate values.
 * Each getter returns a default when nothing is stored. The tutorial-read map is the exception:
 * Gson stores it as JSON text under a key with no GUID, so every member shares it.
 */
package com.privovio.android_linenrufuture.module.sharedpreference

import android.content.SharedPreferences
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 使用者輸入之資訊
 */
class UserInformationSharedPreference(
    sharedPreference: SharedPreferences,
    private val setting: Setting,
    private val gson: Gson
) : SharedPreferenceBase(sharedPreference) {

    /**
     * The GUID is read once, at construction. If the identity token changes later, this instance
     * keeps reading and writing under the old GUID's keys.
     */
    private val memberGuid: String = setting.identityToken.memberGuid

    /**
     * 使用者暱稱
     */
    var nickName: String
        get() = getValue("userNickname${memberGuid}", "").apply {
            // apply logs the value it read and returns it unchanged, so logging does not alter the
            // getter's result.
            Logg.debugLog("nickName", "get $this")
        }
        set(value) {
            Logg.debugLog("nickName", "set $value")
            setValue("userNickname${memberGuid}", value)
        }

    /**
     * 頭像
     */
    var headImagePath: String
        get() = getValue("headImageUrlKey${memberGuid}", "")
        set(value) {
            setValue("headImageUrlKey${memberGuid}", value)
        }

    /**
     * 使用者輸入的帳號資訊
     */
    var account: String
        get() = getValue("accountKey${memberGuid}", "-")
        set(value) {
            // Account and email reads return "-" when the key is absent, whereas the nickname and
            // image path return an empty string.
            setValue("accountKey${memberGuid}", value)
        }

    /**
     * 使用者輸入之email資訊
     */
    var userEmail: String
        get() = getValue("userEmail${memberGuid}", "-")
        set(value) {
            setValue("userEmail${memberGuid}", value)
        }

    /**
     * 使用者登入授權型態
     */
    var userLoginAuthorizationTypeValue: Int
        get() = getValue("userLoginAuthTypeKey${memberGuid}", 0)
        set(value) {
            Logg.debugLog("UserInformation", "set $value")
            // The login authorization type is stored as a raw Int, and reads return 0 when nothing
            // has been written.
            setValue("userLoginAuthTypeKey${memberGuid}", value)
        }

    /**
     * 使用者授權到期時間
     *
     * 範例: yyyy-MM-dd'T'HH:mm:ss.SSSXXX
     */
    var authExpiredDate: String
        get() = getValue("expiredDateFormatString${memberGuid}", "")
        set(value) {
            Logg.debugLog("UserInformation", "set $value")
            setValue("expiredDateFormatString${memberGuid}", value)
        }

    /**
     * An absent or empty stored string reads back as an empty map. The setter replaces the whole
     * map, so to flag one tutorial a caller must read the map, add the entry and assign the result
     * back.
     */
    var hasUserReadTutor: Map<String, Boolean>
        get() {
            val jsonString = getValue("hasUserReadTutor", "")
            return if (jsonString.isNullOrEmpty()) emptyMap()
            else gson.fromJson(jsonString, object : TypeToken<Map<String,Boolean>>(){}.type)
        }
        set(value) {
            val jsonString = gson.toJson(value)
            // The TypeToken on the getter keeps the generic Map<String, Boolean> type that erasure
            // would otherwise lose, so Gson can rebuild the map on read.
            setValue("hasUserReadTutor", jsonString)
        }
}
