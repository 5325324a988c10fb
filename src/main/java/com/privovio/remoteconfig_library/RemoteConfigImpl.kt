/*
 * Reads typed values from Firebase Remote Config and groups them into app status, API, realtime
 * and chat config objects, and refreshes those values on request. Each getter makes a key object,
 * reads the first generic type argument of that key's superclass to pick the matching
 * FirebaseRemoteConfig getter, then casts the result to the type its config object needs.
 * appConfig combines the four getters. updateAppConfig runs on the injected dispatcher, resets
 * Remote Config when the app version code stored in SharedPreferences changes, applies settings
 * and defaults, fetches and activates, and then returns the result with a freshly read appConfig.
 */
package com.privovio.remoteconfig_library

import android.content.Context
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.SharedPreferencesManager
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig
import com.privovio.remoteconfig_library.model.key.data.ChatUrl
import com.privovio.remoteconfig_library.model.key.data.ChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.RealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.ServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.ServerUrl
import com.privovio.remoteconfig_library.model.key.data.StatusAnnouncement
import com.privovio.remoteconfig_library.model.key.data.VipChatUrl
import com.privovio.remoteconfig_library.model.key.data.VipChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.VipRealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerUrl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * 遠端參數取得實作
 *
 */
internal class RemoteConfigImpl(
    context: Context,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IRemoteConfig {

    /**
     * Holds the last seen app version code across launches; only updateAppConfig reads or writes
     * it, to decide whether Remote Config must be reset.
     */
    private val sharedPreferencesManager: SharedPreferencesManager

    /**
     * The given context is used only here and is not kept; only the SharedPreferences wrapper
     * built from it is stored.
     */
    init {
        // The application context makes the preferences lookup independent of whichever Activity
        // or Service context the caller passed in.
        val applicationContext = context.applicationContext
        // A private preferences file with a fixed name, so every instance of this class reads and
        // writes the same stored version code.
        val instance = applicationContext.getSharedPreferences(
            "remote_config_library_sp",
            Context.MODE_PRIVATE
        )
        // getInstance receives the opened SharedPreferences and returns the manager that
        // updateAppConfig uses for appVersionCode.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(instance)
    }

    /**
     * Nothing is cached: each read calls all four getters, which read every key again from
     * firebaseRemoteConfig, so the values match the most recently activated config at call time.
     */
    override val appConfig: AppConfig
        get() {
            return AppConfig(
                appStatus = appStatus,
                apiConfig = apiConfig,
                realtimeConfig = realtimeConfig,
                chatConfig = chatConfig
            )
        }

    /**
     * Combines a numeric status and an announcement text into AppStatus; any exception from the
     * reflection or the casts propagates to the caller.
     */
    override val appStatus: AppStatus
        get() {
            // The fully qualified name is needed because the simple name AppStatus is already
            // imported for the config class this getter returns.
            val appStatusKey = com.privovio.remoteconfig_library.model.key.data.AppStatus()
            val appStatusKeyName = appStatusKey.keyName
            // The cast to ParameterizedType only holds when the key class directly extends a
            // generic class with a concrete type argument; otherwise it throws ClassCastException.
            // A key declared with Kotlin Long yields java.lang.Long here.
            val appStatusTypeArgument =
                (appStatusKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            // The whole when result is cast to Long, so the key must be declared with a Long type
            // argument; a String or Boolean key would pass the dispatch but fail that cast.
            val value = when (appStatusTypeArgument) {
                // javaObjectType gives the boxed java.lang.Long, which is what the reflected type
                // argument holds; Long::class.java would be primitive long and would never match.
                // String needs no such step because it has no primitive form.
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(appStatusKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(appStatusKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(appStatusKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(appStatusKeyName)
                }
                else -> {
                    // Reached for any type argument other than the four handled, for example Int,
                    // so keys must be declared with Long, String, Boolean or Double.
                    throw IllegalArgumentException("不支援的類型")
                }
            } as Long

            val statusAnnouncementKey = StatusAnnouncement()
            val statusAnnouncementKeyName = statusAnnouncementKey.keyName
            val statusAnnouncementTypeArgument =
                (statusAnnouncementKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            // Read in the same way as the status value; the result stays untyped until the String
            // cast in the return statement below.
            val announcement = when (statusAnnouncementTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(statusAnnouncementKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(statusAnnouncementKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(statusAnnouncementKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(statusAnnouncementKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // The announcement must come from a String key, otherwise the cast throws
            // ClassCastException before AppStatus.create is called.
            return AppStatus.create(value, announcement as String)
        }

    /**
     * Reads four URL keys with the same type dispatch; all four must be declared as String keys,
     * because the constructor call below casts each value to String.
     */
    override val apiConfig: ApiConfig
        get() {
            val serverUrlKey = ServerUrl()
            val serverUrlKeyName = serverUrlKey.keyName
            val serverUrlTypeArgument =
                (serverUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            // With a String key, getString returns whatever value Firebase holds for the key; a
            // key with no fetched value and no default comes back as an empty string.
            val serverUrl = when (serverUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(serverUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(serverUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(serverUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(serverUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the server push key.
            val serverPushUrlKey = ServerPushUrl()
            val serverPushUrlKeyName = serverPushUrlKey.keyName
            val serverPushUrlTypeArgument =
                (serverPushUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val serverPushUrl = when (serverPushUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(serverPushUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(serverPushUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(serverPushUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(serverPushUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the VIP server key.
            val vipServerUrlKey = VipServerUrl()
            val vipServerUrlKeyName = vipServerUrlKey.keyName
            val vipServerUrlTypeArgument =
                (vipServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipServerUrl = when (vipServerUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(vipServerUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(vipServerUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(vipServerUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(vipServerUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the VIP server push key.
            val vipServerPushUrlKey = VipServerPushUrl()
            val vipServerPushUrlKeyName = vipServerPushUrlKey.keyName
            val vipServerPushUrlTypeArgument =
                (vipServerPushUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipServerPushUrl = when (vipServerPushUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(vipServerPushUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(vipServerPushUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(vipServerPushUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(vipServerPushUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Each cast checks one key's declared type; the first non-String key throws, and no
            // partial ApiConfig is returned.
            return ApiConfig(
                serverUrl = serverUrl as String,
                serverPushUrl = serverPushUrl as String,
                vipServerUrl = vipServerUrl as String,
                vipServerPushUrl = vipServerPushUrl as String
            )
        }

    /**
     * Builds RealtimeConfig from the normal and VIP WebSocket server keys, both of which must be
     * declared as String.
     */
    override val realtimeConfig: RealtimeConfig
        get() {
            // The reflection on the key's superclass runs again on every read of realtimeConfig
            // and appConfig.
            val realtimeWsServerUrlKey = RealtimeWsServerUrl()
            val realtimeWsServerUrlKeyName = realtimeWsServerUrlKey.keyName
            val realtimeWsServerUrlTypeArgument =
                (realtimeWsServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val realtimeWebSocketUrl = when (realtimeWsServerUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(realtimeWsServerUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(realtimeWsServerUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(realtimeWsServerUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(realtimeWsServerUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the VIP WebSocket server key.
            val vipRealtimeWsServerUrlKey = VipRealtimeWsServerUrl()
            val vipRealtimeWsServerUrlKeyName = vipRealtimeWsServerUrlKey.keyName
            val vipRealtimeWsServerUrlTypeArgument =
                (vipRealtimeWsServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipRealtimeWebSocketUrl = when (vipRealtimeWsServerUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(vipRealtimeWsServerUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(vipRealtimeWsServerUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(vipRealtimeWsServerUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(vipRealtimeWsServerUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Both values are cast to String here, so a mismatched key type fails at this point
            // and not inside the when.
            return RealtimeConfig(
                realtimeWebSocketUrl = realtimeWebSocketUrl as String,
                vipRealtimeWebSocketUrl = vipRealtimeWebSocketUrl as String
            )
        }

    /**
     * Builds ChatConfig from four keys, the normal and VIP HTTP and WebSocket chat URLs, each read
     * with the same type dispatch.
     */
    override val chatConfig: ChatConfig
        get() {
            // Same lookup as above, applied to the chat URL key.
            val chatUrlKey = ChatUrl()
            val chatUrlKeyName = chatUrlKey.keyName
            val chatUrlTypeArgument =
                (chatUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val chatUrl = when (chatUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(chatUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(chatUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(chatUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(chatUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the chat WebSocket key.
            val chatWsUrlKey = ChatWsUrl()
            val chatWsUrlKeyName = chatWsUrlKey.keyName
            val chatWsUrlTypeArgument =
                (chatWsUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val chatWsUrl = when (chatWsUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(chatWsUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(chatWsUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(chatWsUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(chatWsUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the VIP chat URL key.
            val vipChatUrlKey = VipChatUrl()
            val vipChatUrlKeyName = vipChatUrlKey.keyName
            val vipChatUrlTypeArgument =
                (vipChatUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipChatUrl = when (vipChatUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(vipChatUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(vipChatUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(vipChatUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(vipChatUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Same lookup as above, applied to the VIP chat WebSocket key.
            val vipChatWsUrlKey = VipChatWsUrl()
            val vipChatWsUrlKeyName = vipChatWsUrlKey.keyName
            val vipChatWsUrlTypeArgument =
                (vipChatWsUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipChatWsUrl = when (vipChatWsUrlTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(vipChatWsUrlKeyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(vipChatWsUrlKeyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(vipChatWsUrlKeyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(vipChatWsUrlKeyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // All four values are cast to String, so each chat key must be declared with a String
            // type argument.
            return ChatConfig(
                chatUrl = chatUrl as String,
                chatWsUrl = chatWsUrl as String,
                vipChatUrl = vipChatUrl as String,
                vipChatWsUrl = vipChatWsUrl as String
            )
        }

    /**
     * Moves the work onto the injected dispatcher, Dispatchers.IO by default, because the awaited
     * Firebase tasks and the preference writes should not run on the caller's thread.
     */
    override suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult> = withContext(dispatcher) {
        // Any exception thrown inside, from a failed Firebase task through await or from the
        // reflection casts in appConfig, is returned as Result.failure rather than thrown.
        runCatching {
            // APP Version 發生變化時，要重置Firebase Remote Config
            val appVersionCode = remoteConfigSetting.appVersionCode
            // On the first run, or whenever the caller passes a different version code, the stored
            // code does not match, so the reset branch runs; with an equal code the existing
            // fetched values are kept.
            if (appVersionCode != sharedPreferencesManager.appVersionCode) {
                // The new code is stored before the reset is awaited, so later calls with the same
                // version code skip the reset.
                sharedPreferencesManager.appVersionCode = appVersionCode
                // Reset clears the activated values, the fetched values and the defaults, which is
                // why the settings and defaults are applied after this call and not before.
                firebaseRemoteConfig.reset().await()
            }

            // 要取得新的 config 前，要先設置一個新的 setting
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(remoteConfigSetting.fetchTimeoutInSeconds)
                .setMinimumFetchIntervalInSeconds(remoteConfigSetting.minimumFetchIntervalInSeconds)
                .build()
            // The settings are awaited before the fetch so that this fetch uses the new timeout
            // and minimum interval. For example, with a minimum interval of 3600 seconds, a second
            // call within the hour can reuse the cached values, and fetchAndActivate may then
            // report false because nothing new was activated.
            firebaseRemoteConfig.setConfigSettingsAsync(settings).await()

            // 設置 default xml file
            firebaseRemoteConfig.setDefaultsAsync(remoteConfigSetting.defaultXml).await()

            // 取得 config
            val value = firebaseRemoteConfig.fetchAndActivate().await()

            // 回傳結果
            FetchAndActivateResult(
                value,
                appConfig
            )
        }
    }
}
