/*
 * Reads typed settings through an injected FirebaseRemoteConfig and uses Gson to parse them. Keys
 * are built as anonymous RemoteConfigKey subclasses, so their generic type is still present at
 * runtime. string() reads that type back by reflection and calls the matching typed getter, then
 * turns the result into text. Callers parse that text themselves, as the email whitelist does with
 * Gson.
 */
package com.privovio.android_linenrufuture.model.remoteconfig

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType

class RemoteConfigRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig,
    private val gson: Gson
) {
    fun getMarketingWindowConfig() {
        remoteConfig.getString("待決定行銷彈窗的Key")
    }

    fun getTrailKeyConfig(): String {
        return remoteConfig.getString(TRIAL_KEY)
    }

    fun getForumEmailWhitelist(): List<String> {
        val remoteConfigKey = "forumEmailWhitelist".key<String>()
        val string = remoteConfigKey.string()
        // Malformed JSON, or a value that is not a string array, throws here and is reduced to
        // null.
        val runCatching: List<String>? = try {
            gson.fromJson(string, Array<String>::class.java).toList()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 解析失敗時使用預設的網域白名單
        return runCatching?.map {
            // Strips a leading "@", so an entry written as "@gmail.com" becomes "gmail.com".
            it.removePrefix("@")
        } ?: listOf("gmail.com", "yahoo.com.tw", "vendor.example", "vendor-net.example", "yahoo.com", "vendor-asia.example")
    }

    private inline fun <reified T> String.key(): RemoteConfigKey<T>{
        // The empty object body creates an anonymous subclass whose generic superclass records T.
        // string() depends on this to find the type.
        return object : RemoteConfigKey<T>(this) {}
    }

    /**
     * 依 key 宣告的泛型型別從 Remote Config 取值
     */
    private inline fun <reified T> RemoteConfigKey<T>.string(): String{
        val keyName = this.keyName
        // The first type argument of the key's superclass is the T given to key(), for example
        // String for "forumEmailWhitelist".
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return when(type) {
            // Type arguments are always reference types, so Kotlin primitives are compared against
            // their boxed Java classes.
            Long::class.javaObjectType -> {
                remoteConfig.getLong(keyName).toString()
            }
            String::class.java -> {
                remoteConfig.getString(keyName)
            }
            Boolean::class.javaObjectType -> {
                remoteConfig.getBoolean(keyName).toString()
            }
            Double::class.javaObjectType -> {
                remoteConfig.getDouble(keyName).toString()
            }
            else -> throw IllegalArgumentException("不支援的類型")
        }
    }

    companion object {
        private const val TRIAL_KEY = "待決定試用金鑰的Key"
    }
}
