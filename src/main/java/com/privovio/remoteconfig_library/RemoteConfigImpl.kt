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

    private val sharedPreferencesManager: SharedPreferencesManager

    /**
     * Only the application context is kept, so holding this instance cannot retain an Activity.
     * The preference file name is fixed, so every instance reads and writes the same stored
     * version code.
     */
    init {
        val applicationContext = context.applicationContext
        val instance = applicationContext.getSharedPreferences(
            "remote_config_library_sp",
            Context.MODE_PRIVATE
        )
        sharedPreferencesManager = SharedPreferencesManager.getInstance(instance)
    }

    /**
     * Each access rebuilds the whole config from the four getters below. Each of those getters
     * reads Firebase again, so the result reflects whatever values are active at the moment of the
     * call.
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
     * This getter is recomputed on every read and is never cached. The value comes from the
     * activated config, or from the defaults when nothing has been fetched yet.
     */
    override val appStatus: AppStatus
        get() {
            // The name is fully qualified because the imported AppStatus is the config model, not
            // this key class.
            val appStatusKey = com.privovio.remoteconfig_library.model.key.data.AppStatus()
            val keyName = appStatusKey.keyName
            // The value type comes from the key class's first generic type argument. This only
            // works when the key class directly extends a parameterized superclass. Otherwise the
            // cast to ParameterizedType throws ClassCastException.
            val actualTypeArgument =
                (appStatusKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            // The result is cast to Long after the when. A key whose type argument is not Long
            // passes the lookup but then fails here with ClassCastException.
            val value = when (actualTypeArgument) {
                // Reflected type arguments are always boxed types. Comparing with the primitive
                // Long::class.java would never match, so the boxed javaObjectType is used; the
                // same applies to Boolean and Double.
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName)
                }
                else -> {
                    // Only Long, String, Boolean and Double keys can be read. A key typed as Int,
                    // for example, ends up here.
                    throw IllegalArgumentException("不支援的類型")
                }
            } as Long

            val statusAnnouncementKey = StatusAnnouncement()
            val keyName1 = statusAnnouncementKey.keyName
            val actualTypeArgument1 =
                (statusAnnouncementKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val announcement = when (actualTypeArgument1) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName1)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName1)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName1)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName1)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // The announcement must be a String-typed key. Any other type throws
            // ClassCastException on this cast.
            return AppStatus.create(value, announcement as String)
        }

    override val apiConfig: ApiConfig
        get() {
            val serverUrlKey = ServerUrl()
            val keyName = serverUrlKey.keyName
            val actualTypeArgument =
                (serverUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val serverUrl = when (actualTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val serverPushUrlKey = ServerPushUrl()
            val keyName1 = serverPushUrlKey.keyName
            val actualTypeArgument1 =
                (serverPushUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val serverPushUrl = when (actualTypeArgument1) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName1)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName1)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName1)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName1)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val vipServerUrlKey = VipServerUrl()
            val keyName2 = vipServerUrlKey.keyName
            val actualTypeArgument2 =
                (vipServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipServerUrl = when (actualTypeArgument2) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName2)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName2)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName2)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName2)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val vipServerPushUrlKey = VipServerPushUrl()
            val keyName3 = vipServerPushUrlKey.keyName
            val actualTypeArgument3 =
                (vipServerPushUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipServerPushUrl = when (actualTypeArgument3) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName3)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName3)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName3)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName3)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // All four API keys must be String-typed. A key declared with another supported type
            // would be read without error but would fail on the casts here.
            return ApiConfig(
                serverUrl = serverUrl as String,
                serverPushUrl = serverPushUrl as String,
                vipServerUrl = vipServerUrl as String,
                vipServerPushUrl = vipServerPushUrl as String
            )
        }

    override val realtimeConfig: RealtimeConfig
        get() {
            val realtimeWsServerUrlKey = RealtimeWsServerUrl()
            val keyName = realtimeWsServerUrlKey.keyName
            val actualTypeArgument =
                (realtimeWsServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val realtimeWebSocketUrl = when (actualTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val vipRealtimeWsServerUrlKey = VipRealtimeWsServerUrl()
            val keyName1 = vipRealtimeWsServerUrlKey.keyName
            val actualTypeArgument1 =
                (vipRealtimeWsServerUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipRealtimeWebSocketUrl = when (actualTypeArgument1) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName1)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName1)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName1)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName1)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // Both realtime keys must be String-typed, or these casts throw ClassCastException.
            return RealtimeConfig(
                realtimeWebSocketUrl = realtimeWebSocketUrl as String,
                vipRealtimeWebSocketUrl = vipRealtimeWebSocketUrl as String
            )
        }

    override val chatConfig: ChatConfig
        get() {
            val chatUrlKey = ChatUrl()
            val keyName = chatUrlKey.keyName
            val actualTypeArgument =
                (chatUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val chatUrl = when (actualTypeArgument) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val chatWsUrlKey = ChatWsUrl()
            val keyName1 = chatWsUrlKey.keyName
            val actualTypeArgument1 =
                (chatWsUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val chatWsUrl = when (actualTypeArgument1) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName1)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName1)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName1)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName1)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val vipChatUrlKey = VipChatUrl()
            val keyName2 = vipChatUrlKey.keyName
            val actualTypeArgument2 =
                (vipChatUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipChatUrl = when (actualTypeArgument2) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName2)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName2)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName2)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName2)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            val vipChatWsUrlKey = VipChatWsUrl()
            val keyName3 = vipChatWsUrlKey.keyName
            val actualTypeArgument3 =
                (vipChatWsUrlKey.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val vipChatWsUrl = when (actualTypeArgument3) {
                Long::class.javaObjectType -> {
                    firebaseRemoteConfig.getLong(keyName3)
                }
                String::class.java -> {
                    firebaseRemoteConfig.getString(keyName3)
                }
                Boolean::class.javaObjectType -> {
                    firebaseRemoteConfig.getBoolean(keyName3)
                }
                Double::class.javaObjectType -> {
                    firebaseRemoteConfig.getDouble(keyName3)
                }
                else -> {
                    throw IllegalArgumentException("不支援的類型")
                }
            }

            // All four chat keys must be String-typed, or these casts throw ClassCastException.
            return ChatConfig(
                chatUrl = chatUrl as String,
                chatWsUrl = chatWsUrl as String,
                vipChatUrl = vipChatUrl as String,
                vipChatWsUrl = vipChatWsUrl as String
            )
        }

    /**
     * All work runs on the injected dispatcher, which defaults to IO. Any exception from the steps
     * below is returned as a failed Result instead of being thrown to the caller.
     */
    override suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult> = withContext(dispatcher) {
        runCatching {
            // APP Version 發生變化時，要重置Firebase Remote Config
            val appVersionCode = remoteConfigSetting.appVersionCode
            // The reset happens only when the given version code differs from the stored one. For
            // example, stored 10 and given 11 triggers a reset; a second call with 11 does not.
            if (appVersionCode != sharedPreferencesManager.appVersionCode) {
                // The new version is stored before the reset is awaited. If the reset then fails,
                // the stored version already matches, so the next call skips the reset.
                sharedPreferencesManager.appVersionCode = appVersionCode
                // FirebaseRemoteConfig.reset clears activated, fetched and default values and also
                // its settings. For that reason the settings and defaults below must be applied
                // after this step, not before.
                firebaseRemoteConfig.reset().await()
            }

            // 要取得新的 config 前，要先設置一個新的 setting
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(remoteConfigSetting.fetchTimeoutInSeconds)
                .setMinimumFetchIntervalInSeconds(remoteConfigSetting.minimumFetchIntervalInSeconds)
                .build()
            // Settings are awaited before fetching, so the fetch uses this timeout and minimum
            // interval. Within the minimum interval the library may serve cached values instead of
            // going to the network.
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
