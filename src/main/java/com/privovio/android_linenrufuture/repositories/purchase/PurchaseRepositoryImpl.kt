/*
 * Resolves the ad opening type by reading a numeric Firebase Remote Config key on the IO
 * dispatcher and mapping it to an AdOpenType constant by position.
 */
package com.privovio.android_linenrufuture.repositories.purchase

import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType
import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PurchaseRepository {

    override suspend fun getAdOpenType(): AdOpenType = withContext(ioDispatcher) {
        // The anonymous subclass keeps Long in its generic superclass, so reflection can read the
        // type argument at runtime.
        val configLong = object : RemoteConfigKey<Long>(
            "AdOpenType"
        ) {}
        // Reads the value according to the key's declared type argument
        val remoteValue = when (
            (configLong.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ) {
            // Since the key is declared as Long, this branch is the one taken.
            Long::class.javaObjectType -> {
                remoteConfig.getLong(configLong.keyName)
            }
            String::class.java -> {
                remoteConfig.getString(configLong.keyName) as Long
            }

            Boolean::class.javaObjectType -> {
                remoteConfig.getBoolean(configLong.keyName) as Long
            }
            Double::class.javaObjectType -> {
                remoteConfig.getDouble(configLong.keyName) as Long
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // The value indexes the enum's declaration order: 1 picks the second constant, while -1 or
        // any index past the last falls back to CMONEY.
        AdOpenType.values().getOrNull(remoteValue.toInt()) ?: AdOpenType.CMONEY
    }
}
